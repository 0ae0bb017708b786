/*
 * Checks the learning-exchange article list after sign-in: the rows and their labels, opening an
 * article in CommonWebViewActivity, showing a cached list before the fresh one, and the error view
 * with tap-to-retry. Reuses the knowledge tests' signIn, names, rows, tapRow and click helpers,
 * and steers failures by removing and restoring the users in the server's store.
 */
package net.renvonia.haoyixue.ecp.android.activity.learningexchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Arrays;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.CommonWebViewActivity;
import net.renvonia.haoyixue.ecp.android.activity.knowledge.KnowledgeTest;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LearningExchangeListActivityTest extends KnowledgeTest {

    @Test
    public void listsTheArticlesAndOpensOneInTheWebScreenUnderItsTitle() throws Exception {
        signIn("zhangsan", "123456");
        LearningExchangeListActivity activity = Robolectric.buildActivity(LearningExchangeListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitUntil(() -> names(list).equals(Arrays.asList("学习心得：高效沟通", "读书分享：领导力", "经验交流：项目管理")));
        assertEquals("学习与交流", text(activity, R.id.top_tip));
        // rows() counts only visible label views, so only two of the three articles show the
        // label.
        assertEquals(Arrays.asList("新", "新"), rows(list, R.id.knowledge_label));

        tapRow(list, "学习心得：高效沟通");
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The article url is built from the server host, the article pkid and the current ck.
        assertEquals("http://" + server.host() + "/portal/mvc/page/article/301.htm?ck="
                + net.renvonia.haoyixue.ecp.android.utils.Utils.getCK(), open.getStringExtra("url"));
        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, open).setup().get();
        // The web screen shows the title passed along with the intent as its header.
        assertEquals("学习心得：高效沟通", text(web, R.id.header_title));
    }

    @Test
    public void theCachedListShowsFirstAndTheFreshOneReplacesItInTheCache() throws Exception {
        signIn("zhangsan", "123456");
        // The cache key is the activity's simple name, seeded with one article absent from the
        // store.
        SharedPreferencesUtil.saveHttpCache(context, "LearningExchangeListActivity", "[{\"pkid\":1,\"title\":\"旧文章\",\"summary\":\"\",\"publish_time\":\"2026-01-01\"}]");
        RecyclerView list;
        // The check runs while this test holds the store's monitor, and expects only the cached
        // row to be shown at that point.
        synchronized (server.store()) {
            list = (RecyclerView) Robolectric.buildActivity(LearningExchangeListActivity.class).setup().get().findViewById(R.id.recycler_view);
            assertEquals(Arrays.asList("旧文章"), names(list));
        }
        waitUntil(() -> names(list).size() == 3);
        String cache = SharedPreferencesUtil.getHttpCache(context, "LearningExchangeListActivity");
        // The fresh list must overwrite the cached one, not be merged with it.
        assertTrue(cache.contains("学习心得：高效沟通") && !cache.contains("旧文章"));
    }

    @Test
    public void aFailureWithNothingShownShowsTheErrorViewAndATapRetries() throws Exception {
        signIn("zhangsan", "123456");
        // Without users the request fails with the session-expired message, and with nothing shown
        // the error view appears.
        com.google.gson.JsonElement users = server.store().root().remove("users");
        LearningExchangeListActivity activity = Robolectric.buildActivity(LearningExchangeListActivity.class).setup().get();
        waitUntil(() -> activity.findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
        assertEquals("登录已失效，请重新登录", toast());

        server.store().root().add("users", users);
        // click() also idles the main looper so the retry is handled; the users are restored
        // first, so this request succeeds.
        click(activity.findViewById(R.id.error_view));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitUntil(() -> list.isShown() && names(list).size() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.error_view).getVisibility());
    }
}
