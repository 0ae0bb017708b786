/*
 * Tests AnalysisActivity's workshop figures and its two ways onward against the server's records.
 * The workshop helper builds the intent with chat room 1, workshop 1 and a rights value. The tests
 * read the figures and the exam rows, then tap the attendance figure and an exam row to see what
 * is started or refused.
 */
package net.renvonia.haoyixue.ecp.android.activity.analysis;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import net.renvonia.haoyixue.ecp.android.ExamsStandInTest;
import net.renvonia.haoyixue.ecp.android.R;
import org.junit.Test;

public class AnalysisActivityTest extends ExamsStandInTest {

    private Intent workshop(int quanxian) {
        return new Intent().putExtra("pk_chatroom", 1).putExtra("pk_workshop", 1).putExtra("quanxian", quanxian);
    }

    @Test
    public void showsTheFiguresComputedFromTheRecordsAndOpensAttendanceAndExamManagement() throws Exception {
        signIn("zhangsan", "123456");
        Activity a = open(AnalysisActivity.class, workshop(1));
        waitRows(a, R.id.recycler_list, 3);
        assertEquals("总人数：4", text(a, R.id.tv_usercount));
        // An attendance of 0.5 shows as 50%, and 360 total minutes over 4 people gives the
        // 90-minute average.
        assertEquals("出勤率\n50%", text(a, R.id.tv_01));
        assertEquals("平均学时\n90分钟", text(a, R.id.tv_02));
        assertEquals("总学时\n360分钟", text(a, R.id.tv_03));

        tap(a, R.id.tv_01);
        Intent att = started(a);
        assertEquals(1, att.getIntExtra("pkid", 0));
        // The rate is passed on as the fraction 0.5, not as a percentage.
        assertEquals(0.5, att.getDoubleExtra("attend", 0), 1e-9);
        assertEquals(1, att.getIntExtra("pk_workshop", 0));

        row(a, R.id.recycler_list, 0).performClick();
        Intent exam = started(a);
        assertEquals("安全生产知识考试", exam.getStringExtra("exam_name"));
        assertEquals(101, exam.getIntExtra("pk_paper", 0));
        assertEquals(201, exam.getIntExtra("exam_id", 0));
    }

    @Test
    public void withoutRightsAnExamRowIsRefusedAndWithoutFiguresAttendanceStaysShut() throws Exception {
        signIn("lisi", "654321");
        Activity none = open(AnalysisActivity.class, new Intent().putExtra("pk_workshop", 999));
        // Workshop 999 gets the not-found toast, and with no figures loaded the attendance tap
        // starts nothing.
        waitUntil(() -> "培训班不存在".equals(toast()));
        tap(none, R.id.tv_01);
        assertEquals(null, started(none));

        Activity a = open(AnalysisActivity.class, workshop(0));
        waitRows(a, R.id.recycler_list, 3);
        row(a, R.id.recycler_list, 0).performClick();
        // With a rights value of 0, tapping an exam row shows a toast instead of opening the exam.
        assertEquals("没有权限", toast());
        assertEquals(null, started(a));
    }
}
