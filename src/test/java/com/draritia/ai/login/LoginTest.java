/*
 * Exercises the Login singleton: with no stored identification, startLogin holds its callback
 * until LoginHelper's static callback fires, and startLoginOrCancel can be cancelled the same way.
 * Once an identification is stored, the callback runs at once with type 0, and loginOut clears it.
 */
package com.draritia.ai.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.draritia.ai.AppTestBase;
import com.draritia.ai.util.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class LoginTest extends AppTestBase {

    @Test
    public void loginRunsAtOnceWhenIdentifiedOrWaitsForTheLogin() {
        List<String> calls = new ArrayList<>();
        Login login = Login.getInstance();
        login.startLogin(RuntimeEnvironment.getApplication(), type -> calls.add("login " + type));
        // Nothing runs yet, since no identification is stored.
        assertTrue(calls.isEmpty());
        // Completing the pending login with type 2 forwards that type to the waiting callback.
        LoginHelper.loginCallback.success(2);
        assertEquals("login 2", calls.get(0));

        login.startLoginOrCancel(RuntimeEnvironment.getApplication(), new LoginCallbackCancel() {
            @Override
            public void success(int type) {
                calls.add("either " + type);
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        });
        // Cancelling through the stored cancel callback reaches onCancel, not success.
        LoginHelper.loginCallbackCancel.onCancel();
        assertEquals("cancel", calls.get(1));

        SpUtils.getInstance().setIdentification("someone");
        login.startLogin(RuntimeEnvironment.getApplication(), type -> calls.add("login " + type));
        // With an identification present the callback fires synchronously, with type 0.
        assertEquals("login 0", calls.get(2));

        login.loginOut(RuntimeEnvironment.getApplication());
        assertNull(SpUtils.getInstance().getIdentification());
    }
}
