/*
 * Serves stored responses for form POST requests whose cache flag field is "1", keeping each
 * response as a delimited string in SpUtils. intercept builds a key from the base URL, the request
 * URL and the form body, then looks up the stored string and turns it back into a Response with
 * combineCacheToResponse. That stored response is returned when there is no network or the network
 * call throws. Otherwise the network response is returned and, through createCache, written back
 * under the same key. Requests without a form body or without the flag pass through untouched.
 */
package com.draritia.ai.api;

import android.text.TextUtils;

import com.draritia.ai.activity.WriteApp;
import com.draritia.ai.util.Logger;
import com.draritia.ai.util.NetUtils;
import com.draritia.ai.util.SpUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

public class PostCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = null;
        boolean hasEnableCache = false;
        RequestBody requestBody = chain.request().body();
        if (requestBody instanceof FormBody) {
            // Only the first field with the cache key's name is checked; any value other than "1"
            // leaves caching off and ends the scan.
            for (int i = 0; i < ((FormBody)requestBody).size(); i++) {
                if (((FormBody)requestBody).name(i).equals(ApiConstants.KEY_NEED_CACHE)) {
                    if (((FormBody)requestBody).value(i).equals("1")) {
                        hasEnableCache = true;
                    }
                    break;
                }
            }

            if (!hasEnableCache) {
                return chain.proceed(chain.request());
            }

            // The key includes the whole form body, cache flag included, so one URL called with
            // different parameters gets a separate entry for each set.
            String cacheKey = createKey(chain.request());

            debug("cache key: " + cacheKey);
            String cacheRes = SpUtils.getInstance().getString(cacheKey, null);

            Response cacheResponse = null;
            // A missing or empty string means nothing is cached; a stored entry is rebuilt now so
            // the offline and failure paths below can return it.
            if(!TextUtils.isEmpty(cacheRes)){
                debug("cacheRes: "+cacheRes);
                cacheResponse = combineCacheToResponse(cacheRes);
            }
            // With a network, or with no network and nothing cached, the request still goes out.
            if (!NetUtils.hasNet(WriteApp.getApplication())) {
                debug("no network connected jujge cache available");
                if (cacheResponse != null) {
                    debug("no network connected, return cache： "+cacheResponse);
                    // Form bodies are URL-encoded, so the key is decoded before logging to show
                    // readable parameters.
                    Logger.d("PostCacheInterceptor","使用缓存 key="+URLDecoder.decode(cacheKey)+" result="+cacheRes);
                    return cacheResponse;
                }
            }

            debug("waiting for network response...");
            Request originalRequest = chain.request();
            try {
                response = chain.proceed(originalRequest);
            } catch (Throwable e) {
                // The failed POST may have reached the server already, so it is not sent again:
                // the cache answers in its place, or the failure goes on to the caller.
                if (cacheResponse != null) {
                    debug("network failed, return cache");
                    return cacheResponse;
                }
                throw e;
            }
            if (response == null) {
                debug("close cache response...");
                if (cacheResponse != null) {
                    if (HttpHeaders.hasBody(cacheResponse)) {
                        Util.closeQuietly(cacheResponse.body());
                    }
                }
                return chain.proceed(originalRequest);
            }

            debug("prepare update cache response...");
            if (cacheResponse != null) {
                // The stored request is rewritten as a GET with no body because
                // combineCacheToResponse rebuilds it with Request.Builder.method(storedMethod,
                // null), and OkHttp rejects a POST with a null body.
                Request request = new Request.Builder()
                        .method("GET", null)
                        .url(originalRequest.url())
                        .headers(originalRequest.headers())
                        .tag(originalRequest.tag())
                        .build();
                // r only feeds createCache; the caller gets the unmodified response.
                Response r = response.newBuilder().request(request).build();
                debug("update cache response");

                // Only a successful response replaces the cached one. The cache body is read via a
                // cloned buffer, so the returned response body can still be consumed by the caller.
                String cache = response.isSuccessful() ? createCache(r) : null;
                if (cacheKey != null && cache != null) {
                    SpUtils.getInstance().putString(cacheKey, cache);
                }
                // The old stored response was never handed out on this path, so its body is closed
                // here.
                if (cacheResponse != null) {
                    if (HttpHeaders.hasBody(cacheResponse)) {
                        Util.closeQuietly(cacheResponse.body());
                    }
                }
                return response;

            } else {
                Request request = new Request.Builder()
                        .method("GET", null)
                        .url(originalRequest.url())
                        .headers(originalRequest.headers())
                        .tag(originalRequest.tag())
                        .build();
                Response r = response.newBuilder().request(request).build();
                debug("init cache response");
                debug("url: "+originalRequest.url().toString());
                // With no earlier entry, any response with a body is stored, whatever its status
                // code; if reading or storing throws, the response is still returned, just not
                // stored.
                if (HttpHeaders.hasBody(r)) {
                    try {
                        debug("chain request url: "+r.request().url());
                        String cache = createCache(r);
                        if (cacheKey != null && cache != null) {
                            SpUtils.getInstance().putString(cacheKey, cache);
                            debug("put cache response key: "+cacheKey);
                        }
                    } catch (Exception exception) {
                        debug("put cache exception: "+exception);
                        return response;
                    } finally {
                        if (cacheResponse != null) {
                            if (HttpHeaders.hasBody(cacheResponse)) {
                                Util.closeQuietly(cacheResponse.body());
                            }
                        }
                    }
                }
                return response;
            }
        }

        return chain.proceed(chain.request());
    }

    /**
     * Example: URL U and form body "a=1&b=2" give base URL + ":" + U + "&a=1&b=2". The body is
     * read with its content type's charset, or UTF-8 if there is none; if writing the body fails,
     * the key holds only the URL part.
     */
    private String createKey(Request request) {
        RequestBody requestBody = request.body();
        Charset charset = Charset.forName("UTF-8");
        String key = request.url().toString();
        StringBuilder paramsStr = new StringBuilder();
        paramsStr.append(key+"&");
        MediaType contentType = requestBody.contentType();
        if (contentType != null && contentType.charset() != null) {
            charset = contentType.charset();
        }

        Buffer buffer = new Buffer();
        try {
            requestBody.writeTo(buffer);
            paramsStr.append(buffer.readString(charset));
        } catch (Exception e) {
            debug("read request error: "+e);
        } finally {
            buffer.close();
        }

        return ApiConstants.ApiUrl.getBaseUrl()+":"+paramsStr.toString();
    }

    /**
     * Returns the start of key in cahce and the position of the next "&" after it, or the string
     * length when none follows; for key "b=" in "a=1&b=2" that is {4, 7}. A key that isn't found
     * gives -1 as the start, which subString treats as no match.
     */
    private int[] getIndexofKeyValue(String key, String cahce) {
        int[] index = new int[2];
        index[0] = cahce.indexOf(key);
        index[1] = cahce.indexOf("&", index[0]) >= 0 ? cahce.indexOf("&", index[0]) : cahce.length();
        debug("index0: "+index[0]+" index1: "+index[1]);
        return index;
    }

    /**
     * Splits on the same separator that createCache appends after each field; String.split drops
     * the trailing empty piece, leaving the ten fields at the indices below. The request is
     * rebuilt from the stored URL and method with no body, and the body from the stored text and
     * media type.
     */
    private Response combineCacheToResponse(String cacheRes) {
        String[] res = cacheRes.split("&#&#");
        if(res!=null && res.length > 0){
            Request.Builder mRequest = new Request.Builder().url(res[REQUEST_URL])
                    .method(res[REQUEST_METHOD], null);
            Response.Builder cacheResponse = new Response.Builder();
            try {
                // The protocol text comes from Protocol.toString, such as "http/1.1", which
                // Protocol.get parses back.
                cacheResponse.protocol(Protocol.get(res[PROTOCAL]));
            } catch (IOException e) {
                e.printStackTrace();
            }
            cacheResponse.message(res[MESSAGE]);
            cacheResponse.code(Integer.valueOf(res[CODE]));
            cacheResponse.request(mRequest.build());
            cacheResponse.receivedResponseAtMillis(Long.valueOf(res[RECEIVE_REPONSE_AT_MILLIS]));
            cacheResponse.sentRequestAtMillis(Long.valueOf(res[SETN_REQUEST_AT_MILLIS]));
            cacheResponse.body(ResponseBody.create(MediaType.parse(res[MEDIA_TYPE]), res[REPONSE_BODY]));

            return cacheResponse.build();
        }

        return null;
    }

    /**
     * Field positions in the cache string; createCache writes them in this order and
     * combineCacheToResponse reads them by the same index, so changing a position breaks entries
     * already stored.
     */
    private final int REQUEST_URL = 0;
    private final int REQUEST_METHOD = 1;
    private final int REQUESTCONTENTTYPE = 2;
    private final int PROTOCAL = 3;
    private final int CODE = 4;
    private final int MESSAGE = 5;
    private final int REPONSE_BODY = 6;
    private final int MEDIA_TYPE = 7;
    private final int SETN_REQUEST_AT_MILLIS = 8;
    private final int RECEIVE_REPONSE_AT_MILLIS = 9;
    /**
     * Number of fields, also the loop bound when they are joined.
     */
    private final int CACHE_LENGTH = 10;

    /**
     * Joins ten fields, each followed by "&#&#", so a cache string always ends with the separator;
     * null when the body can't be read.
     */
    private String createCache(Response cacheRes) {
        String[] res = new String[CACHE_LENGTH];
        res[REQUEST_URL] = cacheRes.request().url().toString();
        res[REQUEST_METHOD] = cacheRes.request().method();
        // With no request body type, form encoding is recorded in its place; the same default
        // fills the media type below.
        if (cacheRes.request().body() != null && cacheRes.request().body().contentType() != null) {
            res[REQUESTCONTENTTYPE] = cacheRes.request().body().contentType().toString();
        } else {
            res[REQUESTCONTENTTYPE] = "application/x-www-form-urlencoded";
        }

        res[PROTOCAL] = cacheRes.protocol().toString();
        res[CODE] = cacheRes.code()+"";
        res[MESSAGE] = cacheRes.message();

        if (cacheRes.body() != null && cacheRes.body().contentType() != null) {
            res[MEDIA_TYPE] = cacheRes.body().contentType().toString();
        } else {
            res[MEDIA_TYPE] = "application/x-www-form-urlencoded";
        }

        res[SETN_REQUEST_AT_MILLIS] = cacheRes.sentRequestAtMillis() + "";
        res[RECEIVE_REPONSE_AT_MILLIS] = cacheRes.receivedResponseAtMillis() + "";

        // When HttpHeaders reports no body, for example for a HEAD request or a 204 or 304 status,
        // the body slot stays null and is joined as the text "null".
        if (HttpHeaders.hasBody(cacheRes)) {
            BufferedSource source = cacheRes.body().source();
            try {
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();
                Charset charset = Charset.forName("UTF-8");
                MediaType contentType = cacheRes.body().contentType();
                // The body's declared charset is used when it has one; a content type without a
                // charset, or no content type, falls back to UTF-8.
                if (contentType != null) {
                    charset = contentType.charset();
                    if (charset == null) {
                        charset = Charset.forName("UTF-8");
                    }
                }
                String bodyString = buffer.clone().readString(charset);
                res[REPONSE_BODY] = bodyString;
            } catch (IOException e) {
                // A body that could not be read is not cached.
                e.printStackTrace();
                return null;
            }
        }

        String cache = "";
        for (int i = 0; i < CACHE_LENGTH; i++) {
            cache += res[i]+"&#&#";
        }

        return cache;
    }

    /**
     * Ignores the key and answers true.
     */
    private boolean isNeedCache(String cacheKey) {
        return true;
    }

    /**
     * True unless the name is one of the listed hop-by-hop headers, compared ignoring case;
     * "keep-alive", for example, gives false.
     */
    static boolean isEndToEnd(String header) {
        return !"Connection".equalsIgnoreCase(header) && !"Keep-Alive".equalsIgnoreCase(header) && !"Proxy-Authenticate".equalsIgnoreCase(header) && !"Proxy-Authorization".equalsIgnoreCase(header) && !"TE".equalsIgnoreCase(header) && !"Trailers".equalsIgnoreCase(header) && !"Transfer-Encoding".equalsIgnoreCase(header) && !"Upgrade".equalsIgnoreCase(header);
    }

    /**
     * Cuts out the range from getIndexofKeyValue; returns null for a null array, fewer than two
     * entries or a negative bound.
     */
    private String subString(String cacheRes, int[] index) {
        if (index != null && index.length >= 2) {
            if (index[0] >= 0 && index[1] >= 0) {
                return cacheRes.substring(index[0], index[1]);
            }
        }
        return null;
    }

    /**
     * Discards every message, so none of the debug calls above print anything; only Logger.d
     * records a cache hit.
     */
    private void debug(String message) {
    }
}
