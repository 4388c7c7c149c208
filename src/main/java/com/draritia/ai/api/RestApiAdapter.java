package com.draritia.ai.api;

import com.draritia.ai.activity.WriteApp;
import com.draritia.ai.http.ToleranceDeserializerFactory;
import com.pelnevik.android.api.NewApiService;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API service over one OkHttpClient that carries the app's interceptors and its HTTP
 * cache.
 */
public class RestApiAdapter {
    /** System property that points the app at another server, such as a stand-in on this machine. */
    public static final String BASE_URL_PROPERTY = "api.base.url";
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes of HTTP cache, kept in the cache folder's http
     * subfolder.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;
    private static OkHttpClient sOkHttpClient;

    /**
     * Each call builds a new Retrofit, but all of them share one client, cache and set of
     * interceptors. The system property wins over the default base URL when it is set.
     */
    public static NewApiService newApiService() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, ApiConstants.ApiUrl.getBaseUrl()))
                .client(okHttpClient())
                .addConverterFactory(GsonConverterFactory.create(ToleranceDeserializerFactory.create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(NewApiService.class);
    }

    /**
     * The client is made on first use. synchronized ensures concurrent first calls create only one
     * client and one Cache on the folder. WriteApp's application must exist before that first
     * call.
     */
    static synchronized OkHttpClient okHttpClient() {
        if (sOkHttpClient == null) {
            File cacheDir = new File(WriteApp.getApplication().getCacheDir(), "http");
            // Application interceptors run in the order they are added. The network interceptor
            // runs only for requests that reach the network.
            sOkHttpClient = new OkHttpClient.Builder()
                    .cache(new Cache(cacheDir, CACHE_SIZE))
                    .addInterceptor(new TokenHeaderInterceptor())
                    // Before the sign, which drops need_cache from the form.
                    .addInterceptor(new PostCacheInterceptor())
                    .addInterceptor(new OkHttpSignInterceptor())
                    .addInterceptor(new CacheInterceptor())
                    .addNetworkInterceptor(new OkHttpNetworkInterceptor())
                    .build();
        }
        return sOkHttpClient;
    }
}
