/*
 * Exercises MainActivity against canned replies. Each section from navigation/list becomes one
 * block with its own card list, a card opens its category, the mine button opens MineActivity, and
 * request logging writes to a daily file. Other tests cover a server that never answers and the
 * update dialog that follows the initialize/config reply: forced, optional, or none once the
 * installed version equals the server's. SECTIONS, installed, settle and config are also used by
 * the other tests in the package.
 */
package com.draritia.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draritia.ai.activity.CategoryListActivity;
import com.draritia.ai.activity.MainActivity;
import com.draritia.ai.activity.MineActivity;
import com.draritia.ai.base.BaseDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

public class HomeTest extends AppTestBase {
    /**
     * Two sections: the first with two cards, the second with one, all with empty avatar urls.
     */
    static final String SECTIONS = ok("[{\"name\":\"学生写作\",\"list\":[{\"name\":\"记叙文\",\"describe\":\"写人记事\",\"avatarUrl\":\"\"},"
            + "{\"name\":\"议论文\",\"describe\":\"观点鲜明\",\"avatarUrl\":\"\"}]},"
            + "{\"name\":\"职场写作\",\"list\":[{\"name\":\"工作总结\",\"describe\":\"回顾成绩\",\"avatarUrl\":\"\"}]}]");

    /** Makes the installed app's version the given one. */
    static void installed(String version) {
        // Sets versionName on the package manager's stored PackageInfo for this app, so the
        // version the app reads is the given one.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = version;
    }

    /** Runs the main looper for half a second, for replies that change nothing to wait on. */
    static void settle() throws InterruptedException {
        // The deadline is 500 ms after the call by wall clock; idleUntil keeps running the looper
        // until it passes.
        long end = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /**
     * upgrade 1 is used by the tests for a forced update and 0 for an optional one; appUrl is the
     * link the dialog opens.
     */
    static String config(String version, int upgrade, String appUrl) {
        return ok("{\"version\":\"" + version + "\",\"upgrade\":" + upgrade + ",\"remark\":\"\",\"appUrl\":\"" + appUrl + "\"}");
    }

    @Test
    public void sectionsShowTheirCardsAndACardOpensItsCategory() throws Exception {
        answer("navigation/list", SECTIONS);
        answer("initialize/config", config("1.0.0", 0, ""));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout content = main.findViewById(R.id.contentLl);
        // Two children, one for each section in SECTIONS.
        idleUntil(() -> content.getChildCount() == 2);
        assertEquals("学生写作", ((TextView) content.getChildAt(0).findViewById(R.id.navigationNameTv)).getText().toString());
        RecyclerView cards = content.getChildAt(0).findViewById(R.id.navigationRecyclerView);
        idleUntil(() -> cards.getChildCount() == 2);
        View card = cards.getChildAt(1);
        assertEquals("观点鲜明", ((TextView) card.findViewById(R.id.navigationItemDescTv)).getText().toString());
        card.performClick();
        Intent intent = nextStarted();
        assertEquals(CategoryListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("议论文", intent.getStringExtra(CategoryListActivity.CATEGORYSUB));
        // The config version 1.0.0 is the one the app reports, so no update dialog appears.
        assertEquals(null, ShadowDialog.getLatestDialog());

        main.findViewById(R.id.ivMineBtn).performClick();
        assertEquals(MineActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The request log of the home's calls lands in the day's log file.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), "log/" + day + ".log");
        assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("navigation/list"));
    }

    @Test
    public void timeOutToasts() throws Exception {
        // Every request is held open with no reply, so the client times out and the timeout toast
        // shows.
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                return new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE);
            }
        });
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("您的网络好像不太给力", toastText());
    }

    @Test
    public void forcedUpdateCannotBeClosedAndOpensTheAppUrl() throws Exception {
        answer("navigation/list", ok("[]"));
        answer("initialize/config", config("1.0.1", 1, "https://app.example/get"));
        Robolectric.buildActivity(MainActivity.class).setup();
        // The dialog appears only after the config reply is handled, so the test waits for it.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BaseDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // For a forced update the close area is hidden, and tapping the update image opens appUrl
        // with ACTION_VIEW while the dialog stays up.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.uploadPageChaRl).getVisibility());
        dialog.findViewById(R.id.uploadPageIv).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://app.example/get", view.getDataString());
        assertTrue(dialog.isShowing());

        // With no app that opens the link, the tap says so and the dialog stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.findViewById(R.id.uploadPageIv).performClick();
        assertNull(nextStarted());
        assertEquals("没有可以打开更新链接的应用", toastText());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void noUpdateOnceTheServersVersionIsInstalled() throws Exception {
        installed("1.0.2");
        answer("navigation/list", ok("[]"));
        answer("initialize/config", config("1.0.2", 1, ""));
        Robolectric.buildActivity(MainActivity.class).setup();
        // The two requests are navigation/list and initialize/config; settle then gives their
        // replies time to be handled, since nothing visible changes to wait on.
        idleUntil(() -> server.getRequestCount() == 2);
        settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void optionalUpdateClosesAndFallsBackToTheStore() throws Exception {
        answer("navigation/list", ok("[]"));
        answer("initialize/config", config("1.1.0", 0, ""));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BaseDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The optional dialog shows its close area; with an empty appUrl the tap opens the store
        // page for this package and closes the dialog.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.uploadPageChaRl).getVisibility());
        dialog.findViewById(R.id.uploadPageIv).performClick();
        assertEquals("market://details?id=" + main.getPackageName(), nextStarted().getDataString());
        assertTrue(!dialog.isShowing());
    }
}
