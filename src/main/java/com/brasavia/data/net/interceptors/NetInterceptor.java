/*
 * Fails a request early when NetUtils reports no network. It throws ServerException code 1002
 * instead of calling proceed, so later interceptors and the socket are never reached.
 */
package com.brasavia.data.net.interceptors;

import android.content.Context;

import com.brasavia.data.net.NetUtils;
import com.brasavia.data.net.exception.ServerException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 作用：网络拦截器
 * 1.当网络不可用时，中断请求
 */
public class NetInterceptor implements Interceptor {

    //应用上下文，请使用ApplicationContext
    private Context mContext;

    public NetInterceptor(Context context) {
        this.mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        //1.网络不可用
        if (!NetUtils.isNetworkAvailable(mContext)) {
            //中断请求
            throw new ServerException(1002, "网络不可用");
        }

        // Reached only when the network is up; the request passes on unchanged.
        return chain.proceed(chain.request());
    }
}
