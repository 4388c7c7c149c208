/*
 * Tests the shared request path. It covers the common headers and the expired-login handling of a
 * coded reply, the rewriting, signing and caching of form POSTs through RestApiAdapter's OkHttp
 * client, and the sign ChatCast puts on each call. The form test reuses one POST across a series
 * of server states: a success that fills the cache, a 500 passed through, a timeout answered from
 * the cache, and an offline call also answered from the cache. The server's request count is
 * checked to show which calls reached it.
 */
package com.draritia.ai.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.draritia.ai.AppTestBase;
import com.draritia.ai.activity.MainActivity;
import com.draritia.ai.util.DeviceUuidFactory;
import com.draritia.ai.util.MD5Util;
import com.draritia.ai.util.SpUtils;
import com.pelnevik.android.api.ChatCast;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

public class RequestPipelineTest extends AppTestBase {
    /**
     * The sign key appended last to every signed input below.
     */
    private static final String KEY = "YOUR_API_SIGN_KEY";

    @Test
    public void expiredLoginToastsClearsTheUserAndRestartsHome() throws Exception {
        // A stored identification lets the test see the expired-login path clear it.
        SpUtils.getInstance().setIdentification("someone");
        // code 10000 in a status-500 reply is what triggers the expired-login handling; the config
        // reply carries only success codes.
        answer("navigation/list", "{\"code\":10000,\"status\":500}");
        answer("initialize/config", "{\"code\":200,\"status\":200}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("登录已过期，请重新登录", toastText());
        // The clearing and restart come after the toast, so the looper is advanced 300 ms before
        // they are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(SpUtils.getInstance().getIdentification());
        assertTrue(main.isFinishing());
        Intent restart = nextStarted();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The first request shows the common headers: from is 2 and version is the app's 1.0.0.
        RecordedRequest request = server.takeRequest();
        assertEquals("2", request.getHeader("from"));
        assertEquals("1.0.0", request.getHeader("version"));
    }

    @Test
    public void formPostsAreSignedAndServedFromTheirCacheOffline() throws Exception {
        answer("api/post", "{\"code\":200,\"status\":200,\"data\":\"saved\"}");
        // need_cache asks for the reply to be cached and is not sent itself; other is dropped as
        // well, leaving path and params plus the added mCode and source.
        FormBody form = new FormBody.Builder().add("path", "user/info").add("params", "{\"a\":1}")
                .add("need_cache", "1").add("other", "dropped").build();
        Request post = new Request.Builder().url(server.url("/api/post")).post(form).build();
        try (Response response = RestApiAdapter.okHttpClient().newCall(post).execute()) {
            assertEquals("{\"code\":200,\"status\":200,\"data\":\"saved\"}", response.body().string());
        }
        String sent = server.takeRequest().getBody().readUtf8();
        String mCode = DeviceUuidFactory.getDeviceUuid(RuntimeEnvironment.getApplication());
        // path is URL-encoded, so its slash appears as %2F; mCode is the device uuid, source is 0,
        // and params is only checked to be present.
        for (String field : new String[]{"path=user%2Finfo", "mCode=" + mCode, "source=0", "params="}) {
            assertTrue(sent, sent.contains(field));
        }
        assertFalse(sent.contains("need_cache"));
        assertFalse(sent.contains("other"));

        // An error status online is passed on but not stored; a POST that times out after it was
        // sent is not sent again, and the cache answers in its place.
        server.setDispatcher(new QueueDispatcher());
        server.enqueue(new MockResponse().setResponseCode(500).setBody("down"));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        try (Response error = RestApiAdapter.okHttpClient().newCall(post).execute()) {
            assertEquals(500, error.code());
        }
        // A one-second read timeout makes the held connection fail fast; the client then answers
        // from the first success's cache instead of resending, so the count is 3: success, 500 and
        // timeout.
        OkHttpClient impatient = RestApiAdapter.okHttpClient().newBuilder().readTimeout(1, TimeUnit.SECONDS).build();
        try (Response fallback = impatient.newCall(post).execute()) {
            assertEquals("{\"code\":200,\"status\":200,\"data\":\"saved\"}", fallback.body().string());
        }
        assertEquals(3, server.getRequestCount());

        goOffline();
        // Offline, the cached body comes back and the server count does not move.
        try (Response cached = RestApiAdapter.okHttpClient().newCall(post).execute()) {
            assertEquals("{\"code\":200,\"status\":200,\"data\":\"saved\"}", cached.body().string());
        }
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void chatCastSignsEachCallAndSendsTimeOnlyWhenSet() throws Exception {
        ChatCast cast = new ChatCast();
        // subscribe starts the call and its result and error are ignored; takeRequest waits up to
        // five seconds for the request to arrive.
        cast.getNavigationSubList("记叙文", 2, 20, 0L).subscribe(r -> { }, e -> { });
        HttpUrl withoutTime = server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
        assertNull(withoutTime.queryParameter("time"));
        // With time 0 no time parameter is sent, yet the sign still includes 0: MD5 of 记叙文, 2, 20,
        // 0 and the key.
        assertEquals(MD5Util.encode("记叙文" + "2" + "20" + "0" + KEY), withoutTime.queryParameter("sign"));

        cast.getNavigationSubList("记叙文", 2, 20, 1234L).subscribe(r -> { }, e -> { });
        HttpUrl withTime = server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("1234", withTime.queryParameter("time"));
        assertEquals(MD5Util.encode("记叙文" + "2" + "20" + "1234" + KEY), withTime.queryParameter("sign"));

        cast.getNavigationInfo(9).subscribe(r -> { }, e -> { });
        // Calls with one value sign that value followed by the key: 9 for getNavigationInfo and s1
        // for getInitializeConfig.
        assertEquals(MD5Util.encode("9" + KEY), server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().queryParameter("sign"));
        cast.getInitializeConfig("s1").subscribe(r -> { }, e -> { });
        assertEquals(MD5Util.encode("s1" + KEY), server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().queryParameter("sign"));
        // The hex digest of a known input, so the sign matches the server's MD5.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.encode("abc"));
    }
}
