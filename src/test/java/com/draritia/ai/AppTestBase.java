package com.draritia.ai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.draritia.ai.api.RestApiAdapter;
import com.draritia.ai.util.AppManager;
import com.draritia.ai.util.SpUtils;
import com.draritia.ai.util.WaEnvironment;
import com.pelnevik.android.utils.WxToastK;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Robolectric keeps the app's static state between tests: each test gets a fresh MockWebServer as
 * the API's base URL, and the singletons are reset after it, so that the next WriteApp starts anew.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty(RestApiAdapter.BASE_URL_PROPERTY, server.url("/").toString());
    }

    @After
    public void resetStatics() throws Exception {
        server.shutdown();
        AppManager.getAppManager().finishAllActivity();
        Constructor<WaEnvironment> constructor = WaEnvironment.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        setStatic(WaEnvironment.class, "instance", constructor.newInstance());
        setStatic(SpUtils.class, "sInstance", null);
        setStatic(WxToastK.class, "toast", null);
        setStatic(RestApiAdapter.class, "sOkHttpClient", null);
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
