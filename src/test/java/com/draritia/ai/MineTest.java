/*
 * Checks MineActivity's rows. The agreement and privacy rows open WebActivity with types 1 and 2,
 * and after the connectivity broadcast reports no network the agreement row shows a toast and
 * starts nothing. The version row shows a new-version icon when the config version is newer than
 * the installed app and opens the update dialog on tap; when the app is up to date it shows a
 * toast instead.
 */
package com.draritia.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.draritia.ai.activity.MineActivity;
import com.draritia.ai.activity.WebActivity;
import com.draritia.ai.base.BaseDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MineTest extends AppTestBase {

    @Test
    public void rowsOpenTheAgreementsOrToastWithoutNetwork() throws Exception {
        answer("initialize/config", HomeTest.config("1.0.0", 0, ""));
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.useAgreementRl).performClick();
        // The default 0 is not a type the rows send, so a missing extra would fail the check.
        assertEquals(1, nextStarted().getIntExtra(WebActivity.TYPE, 0));
        mine.findViewById(R.id.privacyPolicyRl).performClick();
        Intent privacy = nextStarted();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(2, privacy.getIntExtra(WebActivity.TYPE, 0));

        // BaseActivityK follows the connectivity broadcast.
        goOffline();
        // The connectivity broadcast is sent by hand after going offline; the activity's receiver
        // then updates the flag that getNetIsNormal reads.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil(() -> !mine.getNetIsNormal());
        mine.findViewById(R.id.useAgreementRl).performClick();
        assertNull(nextStarted());
        assertEquals("似乎与网络断开了", toastText());
    }

    @Test
    public void versionRowMarksANewVersionAndOpensTheUpdate() throws Exception {
        answer("initialize/config", HomeTest.config("1.0.2", 0, ""));
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        TextView version = mine.findViewById(R.id.currentVersionTv);
        // The icon is set only after the config reply arrives, so the test waits for the left
        // compound drawable to appear.
        idleUntil(() -> version.getCompoundDrawables()[0] != null);
        assertEquals(R.drawable.new_version_tip_icon, shadowOf(version.getCompoundDrawables()[0]).getCreatedFromResId());
        mine.findViewById(R.id.currentVersionRl).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BaseDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void versionRowToastsWhenUpToDate() throws Exception {
        HomeTest.installed("1.0.2");
        answer("initialize/config", HomeTest.config("1.0.2", 0, ""));
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // The config is the only request; settle gives its reply time to be handled before the
        // tap, so the row knows the app is up to date.
        idleUntil(() -> server.getRequestCount() == 1);
        HomeTest.settle();
        mine.findViewById(R.id.currentVersionRl).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("当前已是最新版本", toastText());
    }
}
