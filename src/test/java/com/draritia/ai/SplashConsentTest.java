package com.draritia.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;

import com.draritia.ai.activity.GuidePageActivity;
import com.draritia.ai.activity.MainActivity;
import com.draritia.ai.activity.SplashActivity;
import com.draritia.ai.activity.WebActivity;
import com.draritia.ai.api.ApiConstants;
import com.draritia.ai.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class SplashConsentTest extends AppTestBase {

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void agreeStoresConsentStartsAnalyticsAndOpensGuide() {
        // With no stored consent answer, the consent dialog is already showing once setup returns.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", text(dialog, R.id.dialog_common_title));
        dialog.findViewById(R.id.dialog_common_btn_first).performClick();
        // The default of true means a missing key counts as not yet agreed, so only an explicit
        // agree writes false.
        assertFalse(SpUtils.getInstance().getBoolean("show_user_agreement", true));
        // The UMConfigure stub logs init at INFO with the key it was given; this log line is the
        // only sign here that analytics started.
        assertTrue(ShadowLog.getLogsForTag("UMConfigure").stream()
                .anyMatch(log -> log.type == Log.INFO && log.msg.contains("appkey=YOUR_UMENG_APPKEY")));
        assertEquals(GuidePageActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void disagreeAsksAgainThenLookAgainOrExit() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog first = ShadowDialog.getLatestDialog();
        // Declining hides the first dialog and shows a second one, instead of leaving the app.
        first.findViewById(R.id.dialog_common_btn_second).performClick();
        assertFalse(first.isShowing());
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals("同意隐私协议方可继续", text(second, R.id.dialog_common_title));
        assertEquals("再次查看", text(second, R.id.dialog_common_btn_first));

        // Looking again re-shows the same first dialog object, so its buttons still work.
        second.findViewById(R.id.dialog_common_btn_first).performClick();
        assertTrue(first.isShowing());
        assertFalse(second.isShowing());

        first.findViewById(R.id.dialog_common_btn_second).performClick();
        assertTrue(second.isShowing());
        second.findViewById(R.id.dialog_common_btn_second).performClick();
        assertTrue(splash.isFinishing());
        // Exiting leaves the flag at its default, so the consent dialog comes back on the next
        // launch.
        assertTrue(SpUtils.getInstance().getBoolean("show_user_agreement", true));
    }

    @Test
    public void laterLaunchGoesStraightToHome() throws Exception {
        // Consent given and guide seen, so neither the dialog nor the guide should appear.
        SpUtils.getInstance().putBoolean("show_user_agreement", false);
        SpUtils.getInstance().putBoolean("isFirstLoad", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idles until the splash finishes instead of asserting right after setup.
        idleUntil(splash::isFinishing);
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void consentLinksOpenTheAgreements() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_msg);
        // The loop relies on getSpans giving the service agreement link first and the privacy link
        // second.
        ClickableSpan[] links = ((Spanned) msg.getText()).getSpans(0, msg.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] urls = {ApiConstants.serviceAgreementUrl, ApiConstants.privacyPolicyUrl};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(msg);
            Intent intent = nextStarted();
            // TYPE is 1 for the service agreement and 2 for the privacy policy; 0, the fallback,
            // would mean the extra is missing.
            assertEquals(i + 1, intent.getIntExtra(WebActivity.TYPE, 0));
            WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            WebView webView = web.findViewById(R.id.webView);
            assertEquals(urls[i], shadowOf(webView).getLastLoadedUrl());
        }
    }
}
