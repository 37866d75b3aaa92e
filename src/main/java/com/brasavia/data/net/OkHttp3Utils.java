/*
 * Builds one shared OkHttpClient for the network layer and keeps it in a static field, so later
 * calls return the same instance. Each call with a non-null Context creates a new logging
 * interceptor and new on-disk Cache objects, but these are only used when the client is first
 * built. A null Context throws. The client combines a cookie store that accepts all cookies, three
 * app interceptors, a BASIC logger, fixed timeouts and a 10 MB response cache in a folder under
 * the app cache directory.
 */
package com.brasavia.data.net;

import android.content.Context;
import android.util.Log;

import com.brasavia.data.net.interceptors.CacheInterceptor;
import com.brasavia.data.net.interceptors.HeaderInteceptor;
import com.brasavia.data.net.interceptors.LogInterceptor;

import java.io.File;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Description：<OkHttp3网络访问初始化>
 */
public class OkHttp3Utils {

    public static final String TAG = "OkHttp3Utils";

    private static OkHttpClient mOkHttpClient;

    private static File cacheDirectory;

    private static Cache cache;

    public static OkHttpClient getOkHttpClient(Context context) {
        if (context != null) {
            //创建日志拦截器
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.i("OKHttp3", "OkHttp====Message:" + message);
                }
            });
            // BASIC logs only the request and response lines, without headers or bodies.
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

            //http缓存文件
            cacheDirectory = new File(context.getCacheDir().getAbsolutePath(), "MyCache");
            //设置http缓存文件大小 10M
            cache = new Cache(cacheDirectory, 10 * 1024 * 1024);

            // Only the first successful call builds the client. Later calls keep its original
            // cache, cookies and interceptors, so the Context passed first is the one given to
            // CacheInterceptor.
            if (mOkHttpClient == null) {
                CookieManager cookieManager = new CookieManager();
                // ACCEPT_ALL stores cookies from every host, not just the host that set them.
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                // Application interceptors run in the order added. LogInterceptor sees the request
                // before HeaderInteceptor and CacheInterceptor, and the HTTP logger sees it after
                // them.
                mOkHttpClient = new OkHttpClient.Builder()
                        .cookieJar(new JavaNetCookieJar(cookieManager))
                        .addInterceptor(new LogInterceptor())
                        .addInterceptor(new HeaderInteceptor())
                        .addInterceptor(new CacheInterceptor(context))//增加Cache拦截器
                        .addInterceptor(logging)
                        .connectTimeout(8, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .cache(cache)
                        .build();
            }
        } else {
            // Thrown even when a client already exists, so every caller must pass a Context.
            throw new RuntimeException("must init NetWorks first before use it!!!");
        }

        return mOkHttpClient;
    }
}
