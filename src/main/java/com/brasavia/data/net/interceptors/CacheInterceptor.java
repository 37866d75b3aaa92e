package com.brasavia.data.net.interceptors;

import android.content.Context;

import com.brasavia.data.net.NetUtils;
import com.brasavia.utils.MyLogUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 1.设计模式：责任链模式:通过Interceptor的链把请求一层一层的分发下去；
 * 2.去掉响应中的Pragma头，并加入Cache-Control缓存头
 */

public class CacheInterceptor implements Interceptor {

    //应用上下文
    private Context mContext;

    /**
     * The context is held for the connectivity check made on every intercept call.
     */
    public CacheInterceptor(Context context) {
        this.mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request;

        //1.请求，判断网络是否可用
        if (NetUtils.isNetworkAvailable(mContext)) {
            //网络可用，强制从网络获取数据
            request = chain.request().newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build();
        } else {
            //不可用，强制使用缓存
            request = chain.request().newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }

        // With FORCE_CACHE and nothing cached, OkHttp returns a 504 response, and it goes through
        // the same header rewrite.
        Response originResponse = chain.proceed(request);

        //2.得到响应
        Response cache = originResponse.cacheResponse();//缓存响应
        // Exactly one of these two is usually non-null, so the logs show whether the cache or the
        // network served the call.
        Response netRes = originResponse.networkResponse();//网络响应
        MyLogUtil.d("CacheInterceptor", "intercept: \n缓存:" + cache);
        MyLogUtil.d("CacheInterceptor", "intercept: \n网络:" + netRes);

        //3.加入缓存头
        String cacheTime = "max-age=" + 60;
        return originResponse.newBuilder().removeHeader("Pragma")
                .addHeader("Cache-Control", "public," + cacheTime)
                .build();
    }
}
