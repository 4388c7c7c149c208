/*
 * Logs each request and its response at debug level, tied together by a sequence number and the
 * reqid form field, and hands the response back unchanged.
 */
package com.draritia.ai.api;

import com.draritia.ai.util.Logger;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpNetworkInterceptor implements Interceptor {
    private static final String TAG = "OkHttpNetworkInterceptor";
    private static long sRequestId = 0;

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Post-increment, so the first request logged has sequence 0; the counter is static and
        // shared by every instance.
        String seq = String.valueOf(sRequestId++);
        Request request = chain.request();
        String[] params = getRequestParams(request);
        // Timed with nanoTime around chain.proceed only, so parameter extraction and logging are
        // not counted.
        long t1 = System.nanoTime();
        Logger.d(TAG, String.format("-->>>>>>Sending request %s on %s %nSequence: %s %nReqId: %s %nParams: %s %n%s%s%n",
                request.url(), chain.connection(), seq, params[0], params[1], request.headers(),
                ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"));
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();
        // peekBody copies at most 2 * 1024 * 1024 = 2097152 bytes without consuming the real body,
        // so the caller can still read it in full; longer bodies appear cut short in the log.
        ResponseBody resBody = response.peekBody(2 * 1024 * 1024);
        Logger.d(TAG, String.format("<<<<<<--Received response for %s %nSequence: %s %nReqId: %s %nBody: %s %nDuration: %.1f ms %n%s%s%n",
                response.request().url(), seq, params[0], resBody.string(), (t2 - t1) / 1e6d, response.headers(),
                "<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<"));
        return response;
    }

    /**
     * Returns {reqid, form fields joined as name=value&...}; both stay null unless the request is
     * a POST with a non-empty FormBody, and an exception keeps whatever was filled in before it.
     */
    private String[] getRequestParams(Request request) {
        String[] ids = new String[2];
        try {
            String requestMethod = request.method();
            if (!"POST".equals(requestMethod)) {
                return ids;
            }

            RequestBody reqBody = request.body();
            if (reqBody == null) {
                return ids;
            }

            if (!(reqBody instanceof FormBody)) { //不是form表单提交方式
                return ids;
            }

            FormBody formBody = (FormBody) reqBody;
            int bodyCount = formBody.size();
            if (bodyCount <= 0) {
                return ids;
            }

            boolean set = false;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < bodyCount; i++) {
                String encodedName = formBody.name(i);
                String encodedValue = formBody.value(i);
                if (!set && ApiConstants.ApiParamHelper.PUBKEY_REQID.equals(encodedName)) {
                    ids[0] = encodedValue;
                    set = true;
                }
                // FormBody.name and value return decoded text, so fields a=1 and b=x y log as
                // "a=1&b=x y".
                builder.append(encodedName).append("=").append(encodedValue);
                if (i < bodyCount - 1) {
                    builder.append("&");
                }
            }
            ids[1] = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ids;
    }
}
