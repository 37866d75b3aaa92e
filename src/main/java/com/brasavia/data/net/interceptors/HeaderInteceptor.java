/*
 * Adds the same client headers to every request before passing it on: Authorization, client
 * "android", token, username, schoolid, userid and the app version.
 */
package com.brasavia.data.net.interceptors;

import com.brasavia.app.AppConfig;
import com.brasavia.utils.TDevice;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 作用:
 * 1.设计模式：责任链模式:通过Interceptor的链把请求一层一层的分发下去；
 * 2.这里主要在请求头添加统一的公共参数，如token、用户信息和版本号；
 */

public class HeaderInteceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = null;
        // Values are read from AppConfig on each call, so a new login applies to the next request.
        // Null fields become "" because OkHttp's addHeader rejects a null value.
        requestBuilder = request.newBuilder()
                .addHeader("Authorization", AppConfig.BASIC)
                .addHeader("client", "android")
                .addHeader("token", AppConfig.token == null ? "" : AppConfig.token)
                .addHeader("username", AppConfig.username == null ? "" : AppConfig.username)
                .addHeader("schoolid", AppConfig.schoolid == null ? "" : AppConfig.schoolid)
                .addHeader("userid", AppConfig.userid == null ? "" : AppConfig.userid)
                .addHeader("version", TDevice.getVersionName());

        // The rebuilt request, not the original, goes down the chain.
        return chain.proceed(requestBuilder.build());
    }
}
