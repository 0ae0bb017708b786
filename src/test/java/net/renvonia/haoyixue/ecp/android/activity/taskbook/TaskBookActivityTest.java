/*
 * Tests TaskBookActivity, which shows the person taken from the reply cached under "HomeFragment".
 * For a person with a task book, the name, this year and the end and current points appear, and
 * the refresh prompt stays hidden. Without a task book, the refresh prompt shows and the task area
 * is gone.
 */
package net.renvonia.haoyixue.ecp.android.activity.taskbook;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.TrainingTestBase;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import org.junit.Test;
import org.robolectric.Robolectric;

public class TaskBookActivityTest extends TrainingTestBase {

    /** What HomeFragment caches of the home page: the person shown. */
    private void homeCached(int pkid, String name) {
        // The cache holds the raw reply string in the successful/data/person shape. Caching pkid
        // 1001 with 张三 is what makes the screen load and show that person's task book.
        SharedPreferencesUtil.saveHttpCache(context, "HomeFragment",
                "{\"successful\":true,\"data\":{\"person\":{\"pkid\":" + pkid + ",\"psnname\":\"" + name + "\"}}}");
    }

    @Test
    public void showsThisYearsTaskBookOfTheCachedPerson() throws Exception {
        signIn("zhangsan", "123456");
        homeCached(1001, "张三");
        Activity activity = Robolectric.buildActivity(TaskBookActivity.class).setup().get();
        // The year field is filled from the server reply, so text there marks the point where all
        // the fields can be checked.
        waitUntil(() -> text(activity, R.id.tv_year).length() > 0);
        assertEquals("张三", text(activity, R.id.tv_names));
        // The year is computed at run time, so the test passes in any calendar year.
        assertEquals(String.valueOf(java.time.Year.now().getValue()), text(activity, R.id.tv_year));
        assertEquals("50", text(activity, R.id.tv_point_end));
        assertEquals("12.5", text(activity, R.id.tv_point_current));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_refresh).getVisibility());
    }

    @Test
    public void withoutATaskBookItOffersARefresh() throws Exception {
        signIn("lisi", "654321");
        homeCached(1002, "李四");
        Activity activity = Robolectric.buildActivity(TaskBookActivity.class).setup().get();
        waitUntil(() -> activity.findViewById(R.id.tv_refresh).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.linear_task).getVisibility());
    }
}
