/*
 * Robolectric tests of the news list, opened with the extras the home screen uses, against the
 * test server of ReadingTestBase. Each test signs in and waits for the first page of 20 rows. The
 * tests page on by faking a scroll and refresh through the swipe layout's listener, read by
 * reflection. They open web and PDF articles, hand their results back to the list, and check read
 * records and read counts in the server store. Others cover a failed load retried by a tap, an
 * empty list, and the cached list shown after the server stops.
 */
package net.renvonia.haoyixue.ecp.android.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.CommonWebViewActivity;
import net.renvonia.haoyixue.ecp.android.activity.PDFReaderActivity;
import net.renvonia.haoyixue.ecp.android.activity.ReadingTestBase;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class NewsActivityTest extends ReadingTestBase {

    /**
     * The list built in open(); the last test replaces it with a new instance.
     */
    private Activity news;

    @Before
    public void open() throws Exception {
        signIn();
        news = start();
        // One page is 20 rows; later waits compare against this size.
        waitUntil(() -> rows(news, R.id.recycler_news) == 20);
    }

    /** As HomeFragment opens it for the "TPNEWS" module. */
    private Activity start() {
        Intent intent = new Intent(context, NewsActivity.class).putExtra("title", "前沿资讯").putExtra("pkid", 2).putExtra("type", "0");
        return Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
    }

    /**
     * Reads the title text of list row n.
     */
    private String title(int n) {
        return ((TextView) row(news, R.id.recycler_news, n).findViewById(R.id.news_title)).getText().toString();
    }

    @Test
    public void showsThePagesAndMarksAWebArticleReadWhenItsPageCloses() throws Exception {
        assertEquals("新版加油站管理办法发布", title(0));
        RecyclerView rv = list(news, R.id.recycler_news);
        rv.scrollToPosition(19);
        // setScrollState is private, so it is called by reflection. Going from dragging to idle
        // with row 19 in view makes the list load its next page, which adds 4 rows to reach 24.
        Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(rv, RecyclerView.SCROLL_STATE_DRAGGING);
        state.invoke(rv, RecyclerView.SCROLL_STATE_IDLE);
        waitUntil(() -> rows(news, R.id.recycler_news) == 24);
        assertEquals("站务简报第22期", title(21));

        // The swipe layout keeps its refresh listener in the private field mListener. Calling
        // onRefresh directly reloads only the first page, so the list drops back to 20 rows.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(news.findViewById(R.id.swipe_layouts))).onRefresh();
        waitUntil(() -> rows(news, R.id.recycler_news) == 20);

        row(news, R.id.recycler_news, 0).performClick();
        // follow builds the activity the list launched. Backing out sets RESULT_OK, and
        // returnResult hands it to the list, which then records the read.
        Activity web = follow(news, CommonWebViewActivity.class).get();
        web.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        returnResult(news, web);
        // The read record appears first; settle lets pending work end before read_count is
        // checked.
        waitUntil(() -> count("news_reads", "pk_article", 501) == 1);
        settle();
        assertEquals(12, find("news_articles", "pkid", 501).get("read_count").getAsInt());
    }

    @Test
    public void aPdfArticleIsDownloadedAfterTheDataConfirmOpensInTheReaderAndIsCounted() throws Exception {
        row(news, R.id.recycler_news, 1).performClick();
        // The first tap on the PDF row shows a data-usage confirm; the negative button cancels,
        // and no activity starts.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您当前不处于wifi网络，查看文件会消耗您的流量，确定继续吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNull(shadowOf(news).peekNextStartedActivity());

        row(news, R.id.recycler_news, 1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After confirming, the reader starts only once the file is downloaded, so the test waits
        // for the launch.
        waitUntil(() -> shadowOf(news).peekNextStartedActivity() != null);
        Activity reader = follow(news, PDFReaderActivity.class).get();
        reader.onBackPressed();
        returnResult(news, reader);
        // Reading the PDF both raises article 502's read_count to 6 and adds one read record.
        waitUntil(() -> find("news_articles", "pkid", 502).get("read_count").getAsInt() == 6
                && count("news_reads", "pk_article", 502) == 1);

        // a web article opened after the file is marked read but not counted
        row(news, R.id.recycler_news, 0).performClick();
        Activity web = follow(news, CommonWebViewActivity.class).get();
        web.onBackPressed();
        returnResult(news, web);
        // read_count 501 ends at 12 here, the same value as in the first test, where the web
        // article was read on its own.
        waitUntil(() -> count("news_reads", "pk_article", 501) == 1);
        settle();
        assertEquals(12, find("news_articles", "pkid", 501).get("read_count").getAsInt());
    }

    @Test
    public void aFailedLoadIsRetriedByATapAndAnEmptyListSaysSo() throws Exception {
        String ck = SharedPreferencesUtil.getCK(context);
        // A stale session key makes the first load fail, so the error view shows. The real key is
        // restored before the tap retries.
        SharedPreferencesUtil.saveCK(context, "stale");
        // pkid 99 selects a list with no entries, so the retry ends on the empty view.
        Activity empty = Robolectric.buildActivity(NewsActivity.class, new Intent(context, NewsActivity.class).putExtra("pkid", 99)).setup().get();
        waitUntil(() -> empty.findViewById(R.id.simple_error).isShown());
        SharedPreferencesUtil.saveCK(context, ck);
        click(empty.findViewById(R.id.simple_error));
        waitUntil(() -> empty.findViewById(R.id.simple_empty).isShown());
        assertEquals("暂时没有数据，下拉刷新试试吧", ((TextView) empty.findViewById(R.id.simple_empty)).getText().toString());
    }

    @Test
    public void anArticleAlreadyReadIsOnlyOpenedAndTheCachedListShowsWhenTheServerIsAway() throws Exception {
        // Row 4 is an article already read (505). Opening it adds no read record, so its count is
        // still 1 after article 501's read is recorded.
        row(news, R.id.recycler_news, 4).performClick();
        Activity web = follow(news, CommonWebViewActivity.class).get();
        web.onBackPressed();
        returnResult(news, web);
        row(news, R.id.recycler_news, 0).performClick();
        Activity other = follow(news, CommonWebViewActivity.class).get();
        other.onBackPressed();
        returnResult(news, other);
        waitUntil(() -> count("news_reads", "pk_article", 501) == 1);
        settle();
        assertEquals(1, count("news_reads", "pk_article", 505));

        // With the server stopped, a new list instance still shows 20 rows with the same first
        // title, from data kept by the earlier load.
        server.stop();
        news = start();
        waitUntil(() -> rows(news, R.id.recycler_news) == 20);
        assertEquals("新版加油站管理办法发布", title(0));
        assertTrue(list(news, R.id.recycler_news).isShown());
    }
}
