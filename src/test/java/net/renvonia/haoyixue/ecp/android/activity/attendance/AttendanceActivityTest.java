/*
 * Tests AttendanceActivity opened as AnalysisActivity opens it, with a rate and a workshop key,
 * after signing in before each test. It checks the rate header, the workshop's record list and the
 * screen a row opens, and the empty-data label for a workshop with no records.
 */
package net.renvonia.haoyixue.ecp.android.activity.attendance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.TrainingTestBase;
import net.renvonia.haoyixue.ecp.android.activity.signinformation.SignInformationActivity;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AttendanceActivityTest extends TrainingTestBase {

    @Before
    public void signedIn() throws Exception {
        signIn("zhangsan", "123456");
    }

    /** As AnalysisActivity opens it. */
    private Activity open(int pkWorkshop, double attend) {
        Intent it = new Intent(context, AttendanceActivity.class)
                .putExtra("pkid", 5).putExtra("attend", attend).putExtra("pk_workshop", pkWorkshop);
        return Robolectric.buildActivity(AttendanceActivity.class, it).setup().get();
    }

    @Test
    public void listsTheWorkshopsRecordsAndOpensOne() throws Exception {
        Activity activity = open(1, 0.856);
        // 0.856 shows as 85%, so the fraction is cut off, not rounded.
        assertEquals("出勤率：85%", text(activity, R.id.tv_rate_percents));
        // Polls the row count because the records arrive from the server after setup.
        waitUntil(() -> rows(activity, R.id.recycler_attend) == 2);
        row(activity, R.id.recycler_attend, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("第二期线下集训签到", next.getStringExtra("title"));
        // The row passes its own record key 702 and the workshop it came from, and the opened
        // screen shows the same title.
        assertEquals(702, next.getIntExtra("pkid", 0));
        assertEquals(1, next.getIntExtra("pk_workshop", 0));
        Activity sign = Robolectric.buildActivity(SignInformationActivity.class, next).setup().get();
        assertEquals("第二期线下集训签到", text(sign, R.id.title));
    }

    @Test
    public void aWorkshopWithoutRecordsSaysSo() throws Exception {
        Activity activity = open(99, 0);
        // Without records, the empty-data label is shown and the list is hidden.
        waitUntil(() -> activity.findViewById(R.id.tv_nulldata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_attend).getVisibility());
    }
}
