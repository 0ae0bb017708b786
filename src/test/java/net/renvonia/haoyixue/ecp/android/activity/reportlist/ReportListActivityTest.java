/*
 * Drives ReportListActivity through Robolectric against the training test server. A signed-in user
 * sees two reports, and tapping one starts H5Activity with a report page URL that carries the
 * session value. Without signing in, the list call is refused: the screen shows a toast and the
 * refresh prompt in place of the content.
 */
package net.renvonia.haoyixue.ecp.android.activity.reportlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.H5Activity;
import net.renvonia.haoyixue.ecp.android.activity.TrainingTestBase;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ReportListActivityTest extends TrainingTestBase {

    @Test
    public void listsTheReportsAndOpensOneAsAWebPageWithTheSession() throws Exception {
        signIn("zhangsan", "123456");
        Intent it = new Intent(context, ReportListActivity.class).putExtra("title", "报表");
        Activity activity = Robolectric.buildActivity(ReportListActivity.class, it).setup().get();
        // The rows come from a network reply after setup, so the count is only checked once at
        // least one row exists.
        waitUntil(() -> rows(activity, R.id.recycler_reports) > 0);
        assertEquals("报表", text(activity, R.id.title));
        assertEquals(2, rows(activity, R.id.recycler_reports));
        row(activity, R.id.recycler_reports, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        // Row index 1 maps to report=2. The ck value is read back from SharedPreferencesUtil after
        // signIn, so the page URL must carry the same session the app holds.
        assertEquals("https://" + server.host() + "/files/training/report.html?report=2&ck="
                + SharedPreferencesUtil.getCK(context), next.getStringExtra("url"));
    }

    @Test
    public void aRefusedCallOffersARetry() throws Exception {
        // No signIn in this test, so the server refuses the list call.
        Activity activity = Robolectric.buildActivity(ReportListActivity.class).setup().get();
        waitForToast();
        assertEquals("登录已失效，请重新登录", toast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_refresh).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_show).getVisibility());
    }
}
