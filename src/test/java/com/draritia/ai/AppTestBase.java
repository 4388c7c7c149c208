package com.draritia.ai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.draritia.ai.api.RestApiAdapter;
import com.draritia.ai.util.AppManager;
import com.draritia.ai.util.SpUtils;
import com.draritia.ai.util.WaEnvironment;
import com.pelnevik.android.utils.WxToastK;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Robolectric keeps the app's static state between tests: each test gets a fresh MockWebServer as
 * the API's base URL, and the singletons are reset after it, so that the next WriteApp starts anew.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * A new server each test, on a new port, so no reply meant for one test reaches another.
     */
    protected MockWebServer server;
    /** Answers of the server by the end of the request's path; other paths get 404. */
    protected final Map<String, Function<RecordedRequest, String>> answers = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                for (Map.Entry<String, Function<RecordedRequest, String>> answer : answers.entrySet()) {
                    if (path.endsWith(answer.getKey())) {
                        return new MockResponse().setBody(answer.getValue().apply(request));
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // Set before any activity is built, so the app's requests go to this test's server.
        System.setProperty(RestApiAdapter.BASE_URL_PROPERTY, server.url("/").toString());
    }

    @After
    public void resetStatics() throws Exception {
        // Activities are finished before the singletons they use are reset.
        server.shutdown();
        AppManager.getAppManager().finishAllActivity();
        setStatic(WaEnvironment.class, "instance", new WaEnvironment());
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(SpUtils.class, "sInstance", null);
        setStatic(WxToastK.class, "toast", null);
        // Dropping the cached client makes the next test build one for its own base URL.
        setStatic(RestApiAdapter.class, "sOkHttpClient", null);
    }

    /**
     * Writes a private static field. A renamed field throws NoSuchFieldException and fails every
     * test at tear-down.
     */
    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The API's envelope with status 200 around the given JSON data. */
    protected static String ok(String data) {
        // ok("[]") gives {"code":200,"status":200,"data":[]}.
        return "{\"code\":200,\"status\":200,\"data\":" + data + "}";
    }

    protected void answer(String path, String body) {
        // Replaces any earlier answer for the same path; every request gets the same body.
        answers.put(path, request -> body);
    }

    /** The first line of the newest WxToastK toast. */
    protected static String toastText() {
        // Throws if no toast has been shown yet, or if the toast has no toast_message view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString();
    }

    /** Takes the active network away, as NetUtils and BaseActivityK see it. */
    protected static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    protected static Intent nextStarted() {
        // Each call takes one started intent off the queue; null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds, for fifteen seconds at most. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Each round runs 20ms of looper time, then sleeps 10ms of real time so the server threads
        // can reply. It fails by assertion, not by hanging.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
