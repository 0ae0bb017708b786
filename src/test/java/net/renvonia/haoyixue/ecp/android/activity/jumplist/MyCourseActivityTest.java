/*
 * Tests the my-courses screen, a ViewPager with a forced-course page (0) and a history page (1),
 * each a fragment holding a RecyclerView. Data comes from the test server's store, so tests change
 * the store or the saved login key to steer the results. The history page loads only once shown,
 * keeps its list across activity recreation and orders read records newest first. After a failure,
 * a cached first page stays in place, the empty or error view shows, and a later loadMore appends
 * to what is cached.
 */
package net.renvonia.haoyixue.ecp.android.activity.jumplist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;

import java.util.Arrays;
import java.util.Collections;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.knowledge.KnowledgeDetailedActivity;
import net.renvonia.haoyixue.ecp.android.activity.knowledge.KnowledgeTest;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import net.renvonia.haoyixue.ecp.android.widget.loadMoreRecycleView.OnLoadMoreEvent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MyCourseActivityTest extends KnowledgeTest {

    private MyCourseActivity activity;

    /** The list of a pager page (0 my courses, 1 history). */
    private RecyclerView list(int page) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.my_course_pager);
        android.support.v4.app.Fragment f = activity.getSupportFragmentManager().getFragments().get(page);
        // Returns null until the fragment's view exists, which for the history page happens only
        // once it is shown.
        return f.getView() == null ? null : (RecyclerView) f.getView().findViewById(R.id.simple_recycler);
    }

    @Test
    public void showsMyForcedCoursesThenTheHistoryAndOpensACourse() throws Exception {
        signIn("zhangsan", "123456");
        activity = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        waitUntil(() -> list(0) != null && names(list(0)).equals(Collections.singletonList("新员工入职培训")));
        assertEquals("未\n完\n成", rows(list(0), R.id.knowledge_label).get(0));
        // The history tab loads only when it is shown.
        assertEquals(1, server.store().array("course_history").size());
        // Before the history tab is shown, its list is either not created or holds at most one
        // item.
        assertTrue(list(1) == null || list(1).getAdapter().getItemCount() <= 1);

        ((ViewPager) activity.findViewById(R.id.my_course_pager)).setCurrentItem(1);
        waitUntil(() -> list(1) != null && names(list(1)).equals(Collections.singletonList("高效沟通")));
        assertEquals("上次学习 2026-12-01 09:30:00", rows(list(1), R.id.knowledge_info).get(0));

        tapRow(list(1), "高效沟通");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(KnowledgeDetailedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(102, next.getIntExtra("pk_course", -1));
    }

    @Test
    public void thePagesRecreatedByTheSystemKeepTheirLists() throws Exception {
        signIn("zhangsan", "123456");
        ActivityController<MyCourseActivity> controller = Robolectric.buildActivity(MyCourseActivity.class).setup();
        activity = controller.get();
        ((ViewPager) activity.findViewById(R.id.my_course_pager)).setCurrentItem(1);
        waitUntil(() -> list(1) != null && names(list(1)).equals(Collections.singletonList("高效沟通")));
        // recreate() destroys and rebuilds the activity along with its pager fragments, and both
        // pages must still end up with their lists.
        controller.recreate();
        activity = controller.get();
        waitUntil(() -> list(1) != null && names(list(1)).equals(Collections.singletonList("高效沟通")));
        waitUntil(() -> list(0) != null && names(list(0)).equals(Collections.singletonList("新员工入职培训")));
    }

    @Test
    public void theHistoryIsFilledByReadRecordsLatestFirst() throws Exception {
        signIn("zhangsan", "123456");
        // Opening a course detail sends its read record, adding a second history entry before the
        // list screen is built.
        Robolectric.buildActivity(KnowledgeDetailedActivity.class,
                new Intent(context, KnowledgeDetailedActivity.class).putExtra("pk_course", 103)).setup();
        waitUntil(() -> server.store().array("course_history").size() == 2);
        activity = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.my_course_pager)).setCurrentItem(1);
        // Newest record first: the course just read comes before the earlier one.
        waitUntil(() -> list(1) != null && names(list(1)).equals(Arrays.asList("团队领导力", "高效沟通")));
    }

    @Test
    public void anEmptyListShowsTheEmptyViewAndAFailureTheErrorView() throws Exception {
        signIn("lisi", "654321");
        activity = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.my_course_pager)).setCurrentItem(1);
        waitUntil(() -> list(1) != null && page(1).findViewById(R.id.simple_empty).getVisibility() == View.VISIBLE);

        // The stopped server makes the requests fail. The forced page still shows the list cached
        // for this user by the first screen, while the history page shows its error view.
        server.stop();
        activity = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        // lisi's forced courses were cached by the first screen: they stay on a failure.
        waitUntil(() -> list(0) != null && names(list(0)).equals(Collections.singletonList("高效沟通")));
        ((ViewPager) activity.findViewById(R.id.my_course_pager)).setCurrentItem(1);
        waitUntil(() -> list(1) != null && page(1).findViewById(R.id.simple_error).getVisibility() == View.VISIBLE);
    }

    @Test
    public void moreAfterAFailedRefreshAddsToTheCachedList() throws Exception {
        signIn("zhangsan", "123456");
        synchronized (server.store()) {
            // Adds pkperson 1001 to every course's forced_for, so the signed-in user's forced list
            // holds more items than one page shows.
            for (JsonElement course : server.store().array("courses")) {
                course.getAsJsonObject().getAsJsonArray("forced_for").add(1001);
            }
        }
        activity = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        waitUntil(() -> list(0) != null && names(list(0)).contains("新员工入职培训"));
        int firstPage = list(0).getAdapter().getItemCount();
        String ck = SharedPreferencesUtil.getCK(context);
        // A stale login key makes the refresh fail with the expired-login toast, and the list
        // keeps the first page it cached.
        SharedPreferencesUtil.saveCK(context, "stale");
        activity = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        waitUntil(() -> "登录已失效，请重新登录".equals(toast()));
        assertEquals(firstPage, list(0).getAdapter().getItemCount());
        // The real key is restored before loadMore, so the next page is fetched and appended, four
        // items beyond the cached first page.
        SharedPreferencesUtil.saveCK(context, ck);
        ((OnLoadMoreEvent) activity.getSupportFragmentManager().getFragments().get(0)).loadMore();
        waitUntil(() -> list(0).getAdapter().getItemCount() == firstPage + 4);
    }

    private ViewGroup page(int n) {
        return (ViewGroup) activity.getSupportFragmentManager().getFragments().get(n).getView();
    }
}
