/*
 * Tests DetailActivity, which fetches a composition's text by the id in its intent and shows it
 * under the name given as its title. One test checks the id sent, the copy button placing the text
 * on the clipboard and its toast. The other loads a text online, goes offline, and opens the same
 * id again, expecting the text with no second request.
 */
package com.draritia.ai;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.draritia.ai.activity.DetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DetailTest extends AppTestBase {

    private static DetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra(DetailActivity.ID, 7).putExtra(DetailActivity.NAME, "难忘的一天");
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheTextAndCopiesIt() throws Exception {
        answer("composition/info", ok("{\"content\":\"那是一个阳光明媚的早晨。\"}"));
        DetailActivity detail = open();
        assertEquals("难忘的一天", ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
        TextView text = detail.findViewById(R.id.detailTvContent);
        // The text arrives after the reply, so the test waits until the view is filled.
        idleUntil(() -> text.length() > 0);
        // The ID extra, 7, is sent as the id query parameter.
        assertEquals("7", server.takeRequest().getRequestUrl().queryParameter("id"));
        detail.findViewById(R.id.detailCopyRl).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("那是一个阳光明媚的早晨。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toastText());
    }

    @Test
    public void aTextFetchedBeforeIsServedFromCacheOffline() throws Exception {
        answer("composition/info", ok("{\"content\":\"缓存的正文\"}"));
        TextView online = open().findViewById(R.id.detailTvContent);
        idleUntil(() -> online.length() > 0);

        goOffline();
        TextView offline = open().findViewById(R.id.detailTvContent);
        idleUntil(() -> offline.length() > 0);
        assertEquals("缓存的正文", offline.getText().toString());
        // Only the first open reached the server; the offline text came from the cache.
        assertEquals(1, server.getRequestCount());
    }
}
