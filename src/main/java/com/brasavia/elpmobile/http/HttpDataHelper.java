/*
 * Adapts OkHttpClientManager's ResultCallback to IAsyncCallback. request sends a POST when there
 * are parameters and a GET otherwise. A response is stored before the callback is notified, and an
 * error is reported with code -400. One instance keeps a single URL and result, so overlapping
 * requests on it overwrite each other's mUrl and mData.
 */
package com.brasavia.elpmobile.http;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpDataHelper extends OkHttpClientManager.ResultCallback<String> {
    OkHttpClient client;
    private String mData = "";
    private String mUrl = "";
    private IAsyncCallback mCallback = null;

    public void setIAsyncCallback(IAsyncCallback callback) {
        mCallback = callback;
    }

    public HttpDataHelper() {

    }

    public void get(String url) {
        OkHttpClientManager.getAsyn(url, this);
    }

    /**
     * The JSON text is parsed into form fields. A map of size 0 sends a GET to url instead.
     */
    public void request(String url, String params) {
        mUrl = url;
        Map<String, String> maps = JSONUtils.ParseJson(params);
        if (maps.size() > 0) {
            OkHttpClientManager.postAsyn(url, this, maps);
        } else {
            OkHttpClientManager.getAsyn(url, this);
        }
    }

    /**
     * A null map throws a NullPointerException at size().
     */
    public void request(String url, Map<String, String> maps) {
        mUrl = url;
        if (maps.size() > 0) {
            OkHttpClientManager.postAsyn(url, this, maps);
        } else {
            OkHttpClientManager.getAsyn(url, this);
        }
    }

    /**
     * A null map gives an empty array. Otherwise the values are copied in the map's iteration
     * order and the keys are dropped, so two entries give an array of length 2.
     */
    public static RequestParams.FileWrapper[] map2Files(Map<String, RequestParams.FileWrapper> map) {
        if (map == null)
            return new RequestParams.FileWrapper[0];
        int size = map.size();
        RequestParams.FileWrapper[] files = new RequestParams.FileWrapper[size];
        Set<Map.Entry<String, RequestParams.FileWrapper>> entrySet = map.entrySet();
        int index = 0;
        for (Map.Entry<String, RequestParams.FileWrapper> entry : entrySet) {
            files[index++] = entry.getValue();
        }
        return files;
    }

    public String getData() {
        return mData;
    }

    @Override
    public void onError(Request request, Exception e) {
        if (mCallback != null) {
            // -400 is a fixed code chosen here, not an HTTP status from the response.
            mCallback.onFailure(mUrl, -400, e.getMessage());
        }
    }

    @Override
    public void onResponse(String response) {
        try {
            // mData is set before the callback so that getData() inside onSuccess returns this
            // body, which is also passed as onSuccess's url argument.
            mData = response;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mCallback != null) {
            mCallback.onSuccess(response);
        }
    }

}
