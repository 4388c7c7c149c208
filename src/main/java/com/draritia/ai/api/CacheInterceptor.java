/*
 * Online, forwards the request and rewrites the response's caching headers to allow five hours of
 * reuse; offline, forces OkHttp to answer from its cache, accepting entries up to a week stale.
 * Any failure is printed and rethrown as an IOException.
 */
package com.draritia.ai.api;

import com.draritia.ai.activity.WriteApp;
import com.draritia.ai.util.NetUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {
    private static final String TAG = "OkHttpSignInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            Request request = chain.request();

            if (NetUtils.hasNet(WriteApp.getApplication())) {
                //连接网络
                //有网络时 设置缓存超时时间5个小时
                int maxAge = 60 * 60 * 5;
                Response response = chain.proceed(request);
                return response.newBuilder()
                        .removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .build();
            } else {
                //没有网络时直接返回缓存数据
                return createCacheResponse(chain, request);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // OkHttp interceptors may only throw IOException: other exceptions are wrapped in one,
            // while an IOException such as a time-out passes as it is, for callers to tell apart.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }

    private Response createCacheResponse(Chain chain, Request request) throws IOException {
        // FORCE_CACHE stops OkHttp from using the network; with nothing cached it returns a 504
        // response instead.
        request = request.newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build();

        //没有网络 设置超时为1周
        int maxStale = 60 * 60 * 24 * 7;
        Response response = chain.proceed(request);
        return response.newBuilder()
                .removeHeader("Pragma")
                .removeHeader("Cache-Control")
                .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                .build();
    }
}
