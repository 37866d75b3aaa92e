/*
 * Runs HTTP requests asynchronously on one lazily created OkHttp client and hands each result to a
 * ResultCallback on the main thread. getAsyn and postAsyn build the request, deliver enqueues it,
 * and OkHttp's worker-thread callback routes the body or failure through sendSuccess or
 * sendFailed. Those two post to a main-looper Handler.
 */
package com.brasavia.elpmobile.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asynchronous GET / form POST on one shared OkHttp client; the result reaches the callback on the
 * main thread.
 */
public class OkHttpClientManager {

    private static OkHttpClientManager mInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mDelivery;

    /**
     * Connect and read each time out after 10 seconds; the resulting exception arrives in
     * onFailure and reaches callback.onError.
     */
    private OkHttpClientManager() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        // Bound to the main looper, so callbacks run on the UI thread even though OkHttp calls
        // back on its own threads.
        mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * Synchronized so that two threads calling first at the same moment do not each build a
     * separate client.
     */
    private static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }

    public static void getAsyn(String url, ResultCallback<String> callback) {
        getInstance().deliver(new Request.Builder().url(url).build(), callback);
    }

    /**
     * Each map entry becomes one form field, in the map's iteration order; params must not be
     * null, and FormBody.Builder.add rejects a null key or value.
     */
    public static void postAsyn(String url, ResultCallback<String> callback, Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        getInstance().deliver(new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    /**
     * A body that is not HTTP 2xx is an error, as are transport failures.
     */
    private void deliver(final Request request, final ResultCallback<String> callback) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailed(request, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status check so a failed reply's text goes into
                    // the message, for example "HTTP 404: " followed by the page.
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        sendFailed(request, new IOException("HTTP " + response.code() + ": " + body), callback);
                        return;
                    }
                    sendSuccess(body, callback);
                } catch (IOException e) {
                    sendFailed(request, e, callback);
                } finally {
                    // Runs on every path, including the early return, so the response is always
                    // closed and its connection released.
                    response.close();
                }
            }
        });
    }

    /**
     * The request is passed along so onError can tell which call failed.
     */
    private void sendFailed(final Request request, final Exception e, final ResultCallback<String> callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    private void sendSuccess(final String body, final ResultCallback<String> callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(body);
            }
        });
    }

    /**
     * getAsyn and postAsyn take only ResultCallback<String>, so T is always the raw body text
     * there.
     */
    public static abstract class ResultCallback<T> {
        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
