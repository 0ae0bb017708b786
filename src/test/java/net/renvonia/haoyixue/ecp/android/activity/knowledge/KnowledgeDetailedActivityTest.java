/*
 * Tests the course detail screen: its header counts and labels, the tabs, the read record sent on
 * opening, and thumbs-up handling. It also covers playing episodes until the course counts as
 * learned, and the fallback to a cached course when loading fails. open signs in, builds the
 * screen for one pk_course and waits until the title is filled and no request is in flight, so
 * later assertions see a settled state. Server effects are checked in the store through course and
 * lastVisitCode, and shows searches the view tree for text inside the pager's tabs.
 */
package net.renvonia.haoyixue.ecp.android.activity.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.fragment.knowledge.chapter.ChapterFragment;
import net.renvonia.haoyixue.ecp.android.widget.LabelTriangleView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class KnowledgeDetailedActivityTest extends KnowledgeTest {

    private KnowledgeDetailedActivity activity;

    private void open(String user, String password, int pkCourse) throws Exception {
        signIn(user, password);
        Intent intent = new Intent(context, KnowledgeDetailedActivity.class).putExtra("pk_course", pkCourse);
        activity = Robolectric.buildActivity(KnowledgeDetailedActivity.class, intent).setup().get();
        // The title alone is not enough, because follow-up requests such as the read record may
        // still be running; the wait also needs inFlight to reach zero.
        waitUntil(() -> text(activity, R.id.title).length() > 0 && server.inFlight() == 0);
    }

    private JsonObject course(int pkid) {
        return server.store().find("courses", "pkid", String.valueOf(pkid));
    }

    private int thumbIcon() {
        // Returns the resource id the thumb drawable was created from, which tells the outline
        // icon from the filled one.
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_thumb)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheCourseWithItsTabsAndSendsTheReadRecord() throws Exception {
        open("zhangsan", "123456", 101);
        assertEquals("新员工入职培训", text(activity, R.id.title));
        assertEquals("12", text(activity, R.id.tv_count_see));
        assertEquals("3", text(activity, R.id.tv_count_thumb));
        assertEquals(R.mipmap.thumbup_outline, thumbIcon());
        assertEquals("必\n修", text(activity, R.id.label_force));
        assertEquals("未\n完\n成", text(activity, R.id.label_finished));
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("章节", tabs.getTabAt(0).getText());
        assertEquals("评估", tabs.getTabAt(3).getText());

        // The read record: the course's read count rises and it heads the user's history.
        waitUntil(() -> course(101).get("read_count").getAsInt() == 13);
        // The record carries the signed-in user's pkperson, 1001 here.
        JsonObject history = server.store().find("course_history", "pk_course", "101");
        assertEquals(1001, history.get("pkperson").getAsInt());

        // The assessment waits for the course to be learned (do_eval_after_course, not finished).
        int visits = server.store().array("visits").size();
        ((ViewPager) activity.findViewById(R.id.video_pager)).setCurrentItem(3);
        waitUntil(() -> server.store().array("visits").size() > visits && server.inFlight() == 0);
        assertTrue(activity.findViewById(R.id.video_pager).isShown());
        // The visit made by the assessment tab has a JSON null code, which lastVisitCode returns
        // as null.
        assertNull(lastVisitCode());
        assertTrue(shows(activity.findViewById(R.id.video_pager), "学完课程后才能进行评估"));
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given text exactly;
     * children are visited in order and the first match returns true.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private String lastVisitCode() {
        com.google.gson.JsonArray visits = server.store().array("visits");
        // Reads the most recently appended visit; the array must not be empty, or get fails.
        JsonObject v = visits.get(visits.size() - 1).getAsJsonObject();
        // A JSON null code is returned as Java null rather than failing in getAsString.
        return v.get("code").isJsonNull() ? null : v.get("code").getAsString();
    }

    @Test
    public void aLearnedCourseIsLabelledSoAndNotForced() throws Exception {
        open("zhangsan", "123456", 102);
        assertEquals("已\n学\n习", text(activity, R.id.label_finished));
        assertEquals(View.GONE, activity.findViewById(R.id.label_force).getVisibility());
        int visits = server.store().array("visits").size();
        ((ViewPager) activity.findViewById(R.id.video_pager)).setCurrentItem(3);
        waitUntil(() -> server.store().array("visits").size() > visits && server.inFlight() == 0);
        assertTrue(shows(activity.findViewById(R.id.video_pager), "本课程暂无评估"));
        // A learned course's label is drawn in the finish colour.
        assertEquals(activity.getResources().getColor(R.color.green_finish),
                ((LabelTriangleView) activity.findViewById(R.id.label_finished)).getTriangleColor());
    }

    @Test
    public void aThumbShowsTheServersNewCountAndCountsOnce() throws Exception {
        open("zhangsan", "123456", 101);
        click(activity.findViewById(R.id.iv_thumb));
        // The count comes from the server's reply: 3 becomes 4, and the icon turns filled.
        waitUntil(() -> "4".equals(text(activity, R.id.tv_count_thumb)));
        assertEquals(R.mipmap.thumbup, thumbIcon());
        // A second tap sends no further thumb, so the server count stays 4 and the text is
        // unchanged.
        click(activity.findViewById(R.id.iv_thumb));
        waitUntil(() -> server.inFlight() == 0);
        assertEquals(4, course(101).get("thumbup_count").getAsInt());
        assertEquals("4", text(activity, R.id.tv_count_thumb));
    }

    @Test
    public void aSecondThumbByTheSameUserIsRefused() throws Exception {
        open("lisi", "654321", 102);
        assertEquals(R.mipmap.thumbup, thumbIcon());
        // The app no longer sends it; a repeated call is refused by the server.
        ((CourseDetailPresenter) presenter()).toggleThumb(102, true);
        waitForToast();
        assertEquals("您已经点过赞了", toast());
        assertEquals(8, course(102).get("thumbup_count").getAsInt());
    }

    private Object presenter() throws Exception {
        // Reaches the activity's private presenter field by reflection; renaming that field makes
        // getDeclaredField throw NoSuchFieldException.
        java.lang.reflect.Field f = KnowledgeDetailedActivity.class.getDeclaredField("presenter");
        f.setAccessible(true);
        return f.get(activity);
    }

    @Test
    public void playPlaysTheFirstEpisodeAndPlayingAllToTheEndFinishesTheCourse() throws Exception {
        open("zhangsan", "123456", 101);
        click(activity.findViewById(R.id.video_play));
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(player.IJKVideoPlaysActivity.class.getName(), play.getComponent().getClassName());
        // Play starts the first episode, addressed by its file URL on the test server's host.
        assertEquals("http://" + server.host() + "/files/course/101-1.mp4", play.getDataString());
        // The player reports state 2 for the first episode, yet the label still shows unfinished
        // because another episode is not yet played.
        shadowOf(activity).receiveResult(play, Activity.RESULT_OK, new Intent().putExtra("state", 2));
        assertEquals("未\n完\n成", text(activity, R.id.label_finished));

        android.support.v7.widget.RecyclerView chapters = (android.support.v7.widget.RecyclerView)
                ((ChapterFragment) activity.getSupportFragmentManager().getFragments().get(0)).getScrollableView();
        // Tapping the second chapter row starts its episode, and once it also reports state 2 the
        // course is labelled learned.
        tapRow(chapters, "2. 规章制度");
        play = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://" + server.host() + "/files/course/101-2.mp4", play.getDataString());
        shadowOf(activity).receiveResult(play, Activity.RESULT_OK, new Intent().putExtra("state", 2));
        assertEquals("已\n学\n习", text(activity, R.id.label_finished));
    }

    @Test
    public void aFailureShowsTheMessageThenTheCachedCourse() throws Exception {
        open("zhangsan", "123456", 101);
        // An unknown pk_course gets an error reply, shown as a toast, and the title stays empty.
        ActivityController<KnowledgeDetailedActivity> again = Robolectric.buildActivity(KnowledgeDetailedActivity.class,
                new Intent(context, KnowledgeDetailedActivity.class).putExtra("pk_course", 999)).setup();
        waitForToast();
        assertEquals("课程不存在", toast());
        assertEquals("", text(again.get(), R.id.title));

        // With the server down, reopening course 101, loaded earlier in this test, shows the
        // cached course.
        server.stop();
        activity = Robolectric.buildActivity(KnowledgeDetailedActivity.class,
                new Intent(context, KnowledgeDetailedActivity.class).putExtra("pk_course", 101)).setup().get();
        waitUntil(() -> text(activity, R.id.title).length() > 0);
        assertEquals("新员工入职培训", text(activity, R.id.title));
    }
}
