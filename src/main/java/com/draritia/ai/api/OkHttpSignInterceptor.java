/*
 * Replaces a request's own parameters with the map from ApiParamHelper.singParams before sending
 * it. A FormBody is rebuilt as a new form; a body that is neither form nor multipart has its URL
 * query rebuilt instead; a request without a body, or with a multipart one, goes through
 * untouched. Failures are logged and rethrown as IOException.
 */
package com.draritia.ai.api;

import com.draritia.ai.util.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpSignInterceptor implements Interceptor {
    private static final String TAG = "OkHttpSignInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            Request oldRequest = chain.request();
            RequestBody body = oldRequest.body();
            Request request = oldRequest;
            // So a bodiless request, such as a plain GET, never reaches buildGetRequest.
            if (body == null) {
                // 无请求体时原样放行
                return chain.proceed(request);
            }
            if (body instanceof FormBody) {
                Request newRequest = buildPostRequest(oldRequest, (FormBody) body);
                if (newRequest != null) {
                    request = newRequest;
                }
            } else if (!(body instanceof MultipartBody)) {
                Request newRequest = buildGetRequest(oldRequest);
                if (newRequest != null) {
                    request = newRequest;
                }
            }
            return chain.proceed(request);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "error in client interceptor:" + e.getMessage());
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }

    /**
     * Every query parameter is moved into signMap (only the first value of a repeated name) and
     * removed from the URL, then the signed entries are added back. Example: ?path=p&x=1 becomes
     * path=p, mCode, source=0 and params=null, in HashMap order; a null value becomes the text
     * "null" through String.valueOf.
     */
    private Request buildGetRequest(Request request) {
        HttpUrl httpUrl = request.url();

        HttpUrl.Builder builder = httpUrl.newBuilder();

        Map<String, String> signMap = new HashMap<>();
        Set<String> queryNames = httpUrl.queryParameterNames();
        if (queryNames != null) {
            for (String queryName : queryNames) {
                signMap.put(queryName, httpUrl.queryParameter(queryName));
                builder.removeAllQueryParameters(queryName);
            }
        }

        Map<String, Object> signedMap = ApiConstants.ApiParamHelper.singParams(signMap);
        Set<String> signedNames = signedMap.keySet();
        if (signedNames != null) {
            for (String signedName : signedNames) {
                builder.addQueryParameter(signedName, String.valueOf(signedMap.get(signedName)));
            }
        }
        httpUrl = builder.build();
        return request.newBuilder().url(httpUrl).build();
    }

    /**
     * Builds a fresh form from the signed map, skipping need_cache; a repeated field name keeps
     * its last value. post() also sets the method to POST.
     */
    private Request buildPostRequest(Request request, FormBody body) {
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> signMap = new HashMap<>();
        for (int i = 0; i < body.size(); i++) {
            String name = body.name(i);
            String value = body.value(i);
            if (name.equals(ApiConstants.KEY_NEED_CACHE)) {
                //不需要sign缓存的参数
                continue;
            }
            signMap.put(name, value);
        }
        Map<String, Object> signedMap = ApiConstants.ApiParamHelper.singParams(signMap);
        Set<String> signedNames = signedMap.keySet();
        if (signedNames != null) {
            for (String signedName : signedNames) {
                builder.add(signedName, String.valueOf(signedMap.get(signedName)));
            }
        }
        return request.newBuilder().post(builder.build()).build();
    }
}
