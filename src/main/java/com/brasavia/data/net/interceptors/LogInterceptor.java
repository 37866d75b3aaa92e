/*
 * Logs one line before and one after each call that passes through the OkHttp chain, timing the
 * call with the monotonic nanosecond clock.
 */
package com.brasavia.data.net.interceptors;

import com.brasavia.utils.MyLogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 作用：日志拦截器
 * 记录每个请求的方法、地址，以及响应码和耗时。The bodies are not read here, so a streamed
 * download is left untouched.
 */
public class LogInterceptor implements Interceptor {

    private static final String TAG = "LogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        MyLogUtil.i(TAG, "--> " + request.method() + " " + request.url());
        // If proceed throws, the exception passes up and no closing line is logged for that
        // request.
        Response response = chain.proceed(request);
        // Integer division truncates to whole milliseconds, so 1,999,999 ns logs as 1ms.
        long tookMs = (System.nanoTime() - start) / 1000000L;
        MyLogUtil.i(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        return response;
    }
}
