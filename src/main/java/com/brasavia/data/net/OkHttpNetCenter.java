package com.brasavia.data.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Description：<基础的okhttp3客户端>
 */

public class OkHttpNetCenter {

    public static final String CONTENT_ENCODING = "UTF-8";

    public static final String DEFAULT_CONTENT_TYPE = "application/json";

    /**
     * The default maximum number of attempts to retry a request.
     */
    protected static final int MAX_RETRIES = 3;

    /**
     * Default socket timeout in milliseconds.
     */
    protected static final int CONNECT_TIMEOUT = 15000;

    /**
     * Default response timeout in milliseconds.
     */
    protected static final int RESPONSE_TIMEOUT = 15000;

    /**
     * Default timeout before retrying a request.
     */
    protected static final int RETRIES_TIMEOUT = 5000;

    /**
     * The default maximum number of concurrent connections.
     */
    protected static final int MAX_CONNECTIONS = 15;

    private OkHttpClient mOkHttpClient;

    private static volatile OkHttpNetCenter instance = null;

    /**
     * Public, so code that calls new gets its own client instead of the one held by getInstance.
     */
    public OkHttpNetCenter() {
        initOkHttpClient();
    }

    public static OkHttpNetCenter getInstance() {
        if (instance == null) {
            instance = new OkHttpNetCenter();
        }
        return instance;
    }

    /**
     * Connect 15,000 ms = 15 s, write 10 s, read 30 s. It has no interceptors, cache or cookie
     * jar, unlike the client in OkHttp3Utils.
     */
    private void initOkHttpClient() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        //设置超时时间
        clientBuilder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
        //写入时间
        clientBuilder.writeTimeout(10, TimeUnit.SECONDS);
        //设置读取超时间
        clientBuilder.readTimeout(30, TimeUnit.SECONDS);

        mOkHttpClient = clientBuilder.build();
    }

    /**
     * Never null once the constructor has run.
     */
    public OkHttpClient getmOkHttpClient() {
        return mOkHttpClient;
    }
}
