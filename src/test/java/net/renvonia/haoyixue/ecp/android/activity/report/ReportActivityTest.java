/*
 * Robolectric tests of the training report, the student report and their period picker, signed in
 * as zhangsan against the test server of TrainingTestBase. In both reports row 0 is a header with
 * period controls and a summary, followed by data rows. onTimeChange(year, month) reloads them,
 * and month 0 stands for the whole year. The training report opens a unit's student report with
 * its pkid and name, and the student report pages on with loadMore. The picker test gives the
 * inner adapter a spy listener to see which year and month each control sends.
 */
package net.renvonia.haoyixue.ecp.android.activity.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.TrainingTestBase;
import net.renvonia.haoyixue.ecp.android.activity.report.student.StudentReportActivity;
import net.renvonia.haoyixue.ecp.android.activity.report.train.TrainingReportActivity;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ReportActivityTest extends TrainingTestBase {

    @Before
    public void signedIn() throws Exception {
        signIn("zhangsan", "123456");
    }

    /**
     * Reads a text view inside a row of the report list; row 0 is the header.
     */
    private static String rowText(Activity activity, int position, int id) {
        return ((TextView) row(activity, R.id.recyclerView, position).findViewById(id)).getText().toString();
    }

    @Test
    public void theTrainingReportListsTheUnitsOfAPeriodAndOpensOne() throws Exception {
        Intent it = new Intent(context, TrainingReportActivity.class).putExtra("title", "继续教育报表");
        TrainingReportActivity activity = Robolectric.buildActivity(TrainingReportActivity.class, it).setup().get();
        // Waits for the first load before choosing a period, so the rows checked next come from
        // December 2026.
        waitUntil(() -> rows(activity, R.id.recyclerView) > 0);
        activity.onTimeChange(2026, 12);
        // Waiting on the summary text confirms the reload for the chosen period has arrived.
        waitUntil(() -> rowText(activity, 0, R.id.report_summary).contains("在线学习：18"));
        assertEquals("示例学苑", rowText(activity, 0, R.id.report_unit));
        // 18 online of 24 is 75%, as 1 of 2 is 50% below.
        assertEquals("总人数：24  在线学习：18  学习率：75%", rowText(activity, 0, R.id.report_summary));
        assertEquals("深圳营业部", rowText(activity, 2, R.id.tv_training_name));
        assertEquals("总人数：2  在线学习：1  学习率：50%", rowText(activity, 2, R.id.tv_training_info));
        row(activity, R.id.recyclerView, 2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudentReportActivity.class.getName(), next.getComponent().getClassName());
        // The unit's pkid is passed as the string "32", not an int.
        assertEquals("32", next.getStringExtra("pkid"));
        assertEquals("深圳营业部", next.getStringExtra("unitName"));
    }

    @Test
    public void theStudentReportRanksByPointsAndLoadsTheNextPage() throws Exception {
        // The header summary below repeats these string extras: 22 people, 17 online, 77%.
        Intent it = new Intent(context, StudentReportActivity.class).putExtra("unitName", "广州营业部")
                .putExtra("onlinePercent", "77%").putExtra("psnCount", "22").putExtra("onlineCount", "17").putExtra("pkid", "31");
        StudentReportActivity activity = Robolectric.buildActivity(StudentReportActivity.class, it).setup().get();
        waitUntil(() -> rows(activity, R.id.recyclerView) > 0);
        assertEquals("学员报表", text(activity, R.id.headerTitle));
        activity.onTimeChange(2026, 12);
        waitUntil(() -> rowText(activity, 1, R.id.name).equals("宋佳"));
        // Points are shown as a double, so 31 reads "31.0".
        assertEquals("31.0", rowText(activity, 1, R.id.test_point));
        assertEquals("总人数：22  在线学习：17  学习率：77%", rowText(activity, 0, R.id.report_summary));
        // One header, a page of 20 students and one footer.
        assertEquals(1 + 20 + 1, rows(activity, R.id.recyclerView));
        activity.loadMore();
        // loadMore appends the remaining 2 students between header and footer.
        waitUntil(() -> rows(activity, R.id.recyclerView) == 1 + 22 + 1);

        // Month 0 asks for the whole of 2026, which ranks a different student first.
        activity.onTimeChange(2026, 0);
        waitUntil(() -> rowText(activity, 1, R.id.name).equals("梁宇"));
        assertEquals("35.0", rowText(activity, 1, R.id.test_point));
    }

    @Test
    public void thePeriodPickerSteps() throws Exception {
        TrainingReportActivity activity = Robolectric.buildActivity(TrainingReportActivity.class).setup().get();
        waitUntil(() -> rows(activity, R.id.recyclerView) > 0);
        View head = row(activity, R.id.recyclerView, 0);
        // The picker starts at the current month, read from the device clock. For March, three
        // taps on prev go to February, January, then December of last year.
        java.util.Calendar now = java.util.Calendar.getInstance();
        int year = now.get(java.util.Calendar.YEAR);
        int month = now.get(java.util.Calendar.MONTH) + 1;
        int[] seen = new int[2];
        // The spy keeps the last year and month the header sent.
        TimeChangedListener spy = (y, m) -> {
            seen[0] = y;
            seen[1] = m;
        };
        // The list's adapter wraps TrainingReportAdapter in a header and footer adapter.
        // getInnerAdapter unwraps it so the spy can be set as its time listener.
        net.renvonia.haoyixue.ecp.android.adapter.TrainingReportAdapter adapter =
                (net.renvonia.haoyixue.ecp.android.adapter.TrainingReportAdapter)
                        ((net.renvonia.haoyixue.ecp.android.widget.loadMoreRecycleView.HeaderAndFooterRecyclerViewAdapter)
                                ((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter())
                                .getInnerAdapter();
        adapter.setTimeChangeListener(spy);
        for (int i = 0; i < month; i++) {
            head.findViewById(R.id.report_prev).performClick();
        }
        assertEquals(year - 1, seen[0]);
        assertEquals(12, seen[1]);
        // Whole year keeps the year and sends month 0.
        head.findViewById(R.id.report_whole_year).performClick();
        assertEquals(0, seen[1]);
        // Next from the whole of last year moves to the whole of this year, still month 0.
        head.findViewById(R.id.report_next).performClick();
        assertEquals(year, seen[0]);
        assertEquals(0, seen[1]);
    }
}
