/*
 * Checks behaviour that MineActivity gets from its base activity under Robolectric. A language
 * event posted on EventBus recreates the screen in the stored language, and stopping the last
 * visible screen sends a background broadcast. The tests also cover how afreshData decides whether
 * a reload may go ahead given the recorded network state, the progress dialog, and the toolbar
 * home button. Each test builds a fresh MineActivity through mine(), which first registers an
 * initialize/config reply for the screen's setup.
 */
package com.draritia.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.TextView;

import com.draritia.ai.activity.MineActivity;
import com.draritia.ai.util.AppManager;
import com.draritia.ai.util.SpUtils;
import com.draritia.ai.view.LoadingProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

public class BaseActivityTest extends AppTestBase {

    /**
     * Registers a config reply with version 1.0.0 and upgrade 0 before setup() drives the activity
     * through create, start and resume.
     */
    private ActivityController<MineActivity> mine() {
        answer("initialize/config", HomeTest.config("1.0.0", 0, ""));
        return Robolectric.buildActivity(MineActivity.class).setup();
    }

    @Test
    public void languageEventAppliesTheStoredLanguageAndRecreates() {
        MineActivity first = mine().get();
        // The language is stored before the event is posted, so the value is already there when
        // the recreated screen sets up its resources.
        SpUtils.getInstance().putString("app_language", "en");
        EventBus.getDefault().post("en");
        // Idling runs whatever the event queued on the main looper, such as the recreation, before
        // AppManager is asked for the current activity; assertNotSame then tells the new instance
        // from the first.
        shadowOf(Looper.getMainLooper()).idle();
        Activity current = AppManager.getAppManager().currentActivity();
        assertNotSame(first, current);
        assertEquals("en", current.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void lastScreenStoppingBroadcastsBackground() {
        ActivityController<MineActivity> controller = mine();
        // No background intent may exist before the stop; otherwise the get(0) check below could
        // match a broadcast from setup.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> "background_action".equals(intent.getAction())));
        // Pausing and stopping the only screen makes it the last one to stop, which is what sends
        // the broadcast.
        controller.pause().stop();
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("background_action", last.getAction());
    }

    @Test
    public void afreshDataRefusesOnlyKnownNetworkErrors() {
        MineActivity activity = mine().get();
        // With the network down, error types 1 and 2 refuse the reload and each shows its own
        // toast. Type 3 is let through and reset to 0, and once the network is normal even type 1
        // passes and is reset.
        activity.setNetIsNormal(false);
        activity.setNetErrorType(1);
        assertFalse(activity.afreshData());
        assertEquals("似乎与网络断开了", toastText());
        activity.setNetErrorType(2);
        assertFalse(activity.afreshData());
        assertEquals("您的网络好像不太给力", toastText());
        activity.setNetErrorType(3);
        assertTrue(activity.afreshData());
        assertEquals(0, activity.getNetErrorType());
        activity.setNetIsNormal(true);
        activity.setNetErrorType(1);
        assertTrue(activity.afreshData());
        assertEquals(0, activity.getNetErrorType());
    }

    @Test
    public void progressDialogAndToolbarBack() {
        MineActivity activity = mine().get();
        activity.showProgressDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingProgressDialog);
        assertEquals("加载中", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        activity.dismissProgressDialog();
        // Dismissal is idled on the main looper before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // A RoboMenuItem with android.R.id.home stands for the toolbar's up button; selecting it
        // finishes the activity.
        MenuItem home = new RoboMenuItem(android.R.id.home);
        activity.onOptionsItemSelected(home);
        assertTrue(activity.isFinishing());
    }
}
