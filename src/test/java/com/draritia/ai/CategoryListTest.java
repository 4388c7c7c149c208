/*
 * Drives CategoryListActivity against a paged fake server. The first page loads on open, and
 * load-more asks for the next page, passing back the time from the previous reply. Once the
 * reported pages are loaded the module reaches End and sends nothing more, and pull-to-refresh
 * starts again from page 0 without a time. The page helper builds each reply from the page number
 * in the request, so one handler serves every call. A second test checks that a failed load-more
 * retries the same page, that rows without content show empty text, and that failed, refused or
 * empty refreshes still stop the spinner.
 */
package com.draritia.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.draritia.ai.activity.CategoryListActivity;
import com.draritia.ai.activity.DetailActivity;
import com.draritia.ai.adapter.CategoryListAdapter;
import com.draritia.ai.util.MD5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

public class CategoryListTest extends AppTestBase {

    /** 25 rows of a category, in pages: page 0 has 20 rows, page 1 five. */
    private static String page(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        int page = Integer.parseInt(url.queryParameter("page"));
        StringBuilder rows = new StringBuilder();
        // Rows run from page*20 up to min(25, page*20+20): page 0 gives ids 0 to 19, page 1 gives
        // 20 to 24, and any page of 2 or more gives none.
        for (int i = page * 20; i < Math.min(25, page * 20 + 20); i++) {
            // Commas go only between rows; each content has a leading and trailing space, which
            // the data keeps (" 正文24 ") while the item view shows it trimmed ("正文3").
            rows.append(rows.length() == 0 ? "" : ",")
                    .append("{\"id\":").append(i).append(",\"name\":\"篇").append(i).append("\",\"content\":\" 正文").append(i).append(" \"}");
        }
        // time is 1000 plus the page, so the client's echo of 1000 after page 0 can be checked;
        // totalPages is always 2.
        return ok("{\"content\":[" + rows + "],\"time\":" + (1000 + page) + ",\"totalPages\":2}");
    }

    private static CategoryListActivity open() {
        // The category passed in CATEGORYSUB is what the toolbar title shows and what the list
        // requests are signed with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryListActivity.class)
                .putExtra(CategoryListActivity.CATEGORYSUB, "记叙文");
        return Robolectric.buildActivity(CategoryListActivity.class, intent).setup().get();
    }

    private static void pullToRefresh(SwipeRefreshLayout refresh) throws Exception {
        // setRefreshing(true) only shows the spinner and does not notify the listener, so the
        // private mListener field is read by reflection and called directly; this depends on the
        // library keeping that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    @Test
    public void pagesLoadUntilTheEndAndRefreshStartsAgain() throws Exception {
        answers.put("navigation/sub/list", CategoryListTest::page);
        CategoryListActivity list = open();
        assertEquals("记叙文", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView recycler = list.findViewById(R.id.moreCategoryRecyclerView);
        CategoryListAdapter adapter = (CategoryListAdapter) recycler.getAdapter();
        idleUntil(() -> adapter.getData().size() == 20);
        // takeRequest yields requests in arrival order, so this is the opening request: page 0,
        // size 20 and no time.
        HttpUrl first = server.takeRequest().getRequestUrl();
        assertEquals("0", first.queryParameter("page"));
        assertEquals("20", first.queryParameter("size"));
        assertNull(first.queryParameter("time"));

        adapter.getLoadMoreModule().loadMoreToLoading();
        idleUntil(() -> adapter.getData().size() == 25);
        HttpUrl second = server.takeRequest().getRequestUrl();
        assertEquals("1", second.queryParameter("page"));
        // The second page carries the time 1000 that came back with page 0.
        assertEquals("1000", second.queryParameter("time"));
        assertEquals(" 正文24 ", adapter.getData().get(24).content);

        adapter.getLoadMoreModule().loadMoreToLoading();
        // Both reported pages are loaded, so this load-more ends without a third request and the
        // server count stays at 2.
        idleUntil(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        assertEquals(2, server.getRequestCount());

        pullToRefresh(list.findViewById(R.id.moreCategorySwipeRefresh));
        idleUntil(() -> adapter.getData().size() == 20);
        HttpUrl again = server.takeRequest().getRequestUrl();
        assertEquals("0", again.queryParameter("page"));
        assertNull(again.queryParameter("time"));
        // The sign is the MD5 of category, page, size and time (0 when no time is sent) followed
        // by the sign key; here that is 记叙文, 0, 20, 0.
        assertEquals(MD5Util.encode("记叙文" + 0 + 20 + 0 + "YOUR_API_SIGN_KEY"), again.queryParameter("sign"));

        // Waiting for laid-out children makes sure getChildAt returns bound rows.
        idleUntil(() -> recycler.getChildCount() > 0);
        // Clicking the fourth row (index 3, id 3) starts DetailActivity with that row's id and
        // name.
        recycler.getChildAt(3).performClick();
        Intent detail = nextStarted();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra(DetailActivity.ID, -1));
        assertEquals("篇3", detail.getStringExtra(DetailActivity.NAME));
        assertEquals("正文3", ((TextView) recycler.getChildAt(3).findViewById(R.id.categoryItemTvContent)).getText().toString());
    }

    @Test
    public void failedOrEmptyRepliesStopTheSpinnersAndKeepThePage() throws Exception {
        answers.put("navigation/sub/list", CategoryListTest::page);
        CategoryListActivity list = open();
        RecyclerView recycler = list.findViewById(R.id.moreCategoryRecyclerView);
        CategoryListAdapter adapter = (CategoryListAdapter) recycler.getAdapter();
        // Waiting for laid-out rows as well as 20 data items settles the opening load before the
        // handler is cleared.
        idleUntil(() -> recycler.getChildCount() > 0 && adapter.getData().size() == 20);

        // A failed load-more is shown as failed, and the next one asks for the same page.
        answers.clear();
        adapter.getLoadMoreModule().loadMoreToLoading();
        idleUntil(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        answers.put("navigation/sub/list", CategoryListTest::page);
        adapter.getLoadMoreModule().loadMoreToLoading();
        idleUntil(() -> adapter.getData().size() == 25);
        // The first recorded request is page 0 from opening; the next two are the failed load-more
        // and its retry, both for page 1.
        server.takeRequest();
        assertEquals("1", server.takeRequest().getRequestUrl().queryParameter("page"));
        assertEquals("1", server.takeRequest().getRequestUrl().queryParameter("page"));

        // Rows without content show none, not the text their recycled views held before.
        SwipeRefreshLayout refresh = list.findViewById(R.id.moreCategorySwipeRefresh);
        // Row 0 has no content field at all and row 1 an empty one, covering both ways of having
        // no text.
        answer("navigation/sub/list", ok("{\"content\":[{\"id\":0,\"name\":\"空\"},{\"id\":1,\"name\":\"空\",\"content\":\"\"}],\"time\":1,\"totalPages\":1}"));
        pullToRefresh(refresh);
        // Waiting until the second child's title reads 空 makes sure the refreshed rows are bound
        // before their content views are read.
        idleUntil(() -> adapter.getData().size() == 2 && recycler.getChildCount() > 1
                && "空".contentEquals(((TextView) recycler.getChildAt(1).findViewById(R.id.categoryItemTvTitle)).getText()));
        assertFalse(refresh.isRefreshing());
        for (int row = 0; row < 2; row++) {
            assertEquals("", ((TextView) recycler.getChildAt(row).findViewById(R.id.categoryItemTvContent)).getText().toString());
        }

        // A refresh that fails, is refused or brings no data stops the spinner all the same.
        for (String reply : new String[]{null, "{\"code\":0,\"status\":500}", "{\"code\":200,\"status\":200}"}) {
            // A null reply leaves no handler registered; the second reply is refused with status
            // 500; the third succeeds but carries no data field.
            answers.clear();
            if (reply != null) answer("navigation/sub/list", reply);
            pullToRefresh(refresh);
            idleUntil(() -> !refresh.isRefreshing());
        }
    }
}
