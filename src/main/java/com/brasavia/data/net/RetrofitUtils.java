/*
 * Builds the Retrofit instance that subclasses use to create API services. It wires in the shared
 * OkHttp client, a response converter built on a lenient Gson, and RxJava call adapters. The
 * OkHttp client is fetched once and kept in a static field. The base URL is read again from
 * AppConfig.host and a new Retrofit is built on every getRetrofit call, so a host change takes
 * effect on the next call.
 */
package com.brasavia.data.net;

import android.content.Context;

import com.brasavia.app.AppConfig;
import com.brasavia.data.net.gson.NullString2EmptyAdapterFactory;
import com.brasavia.data.net.gson.ResponseConverterFactory;
import com.brasavia.utils.MyLogUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public abstract class RetrofitUtils {

    private static final String TAG = "RetrofitUtils";

    private static Retrofit     mRetrofit;

    private static String       API_SERVER;

    private static OkHttpClient mOkHttpClient;

    protected static Retrofit getRetrofit(Context context) {
        if (mOkHttpClient == null) {
            mOkHttpClient = OkHttp3Utils.getOkHttpClient(context);
        }
        API_SERVER = AppConfig.host;
        MyLogUtil.i(TAG, "=================API_SERVER=" + API_SERVER + ",AppConfig.host=" + AppConfig.host);
        mRetrofit = new Retrofit.Builder()
                .baseUrl(API_SERVER)
                //添加转换工厂
                .addConverterFactory(ResponseConverterFactory.create(initGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(mOkHttpClient)
                .build();
        return mRetrofit;
    }

    private static Gson initGson() {
        Gson gson = new GsonBuilder()
                // 无法解析为int时返回-1
                .registerTypeAdapter(int.class, (JsonDeserializer<Integer>) (json, typeOfT, context) -> {
                    int value;
                    try {
                        // A string such as "abc" throws here, so the int field reads -1 instead of
                        // failing the whole parse.
                        value = json.getAsInt();
                    } catch (Exception e) {
                        value = -1;
                    }
                    return value;
                })
                // 无法解析为字符串时返回空串
                .registerTypeAdapter(String.class, (JsonDeserializer<String>) (json, typeOfT, context) -> {
                    String value = "";
                    try {
                        // A JSON object throws here, so the field gets the empty string instead of
                        // failing the whole parse.
                        value = json.getAsString();
                    } catch (Exception ignored) {

                    }
                    return value;
                })
                .registerTypeAdapterFactory(new NullString2EmptyAdapterFactory())
                .create();
        return gson;
    }
}
