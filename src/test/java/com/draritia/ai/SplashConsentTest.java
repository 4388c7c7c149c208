package com.draritia.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.draritia.ai.activity.GuidePageActivity;
import com.draritia.ai.activity.SplashActivity;
import com.draritia.ai.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class SplashConsentTest extends AppTestBase {

    @Test
    public void agreeStoresConsentAndOpensGuide() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", ((TextView) dialog.findViewById(R.id.dialog_common_title)).getText().toString());
        dialog.findViewById(R.id.dialog_common_btn_first).performClick();
        assertFalse(SpUtils.getInstance().getBoolean("show_user_agreement", true));
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }
}
