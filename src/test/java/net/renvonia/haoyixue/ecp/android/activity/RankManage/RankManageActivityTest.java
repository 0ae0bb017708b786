/*
 * Checks the class management screen for two users. The head teacher zhangsan sees the class name,
 * sign-in rate, groups and members. zhangsan is saved as admin with member id 11 and opens the
 * analysis, an exam and member adding, each with class 1's ids. Student lisi has roles preset to
 * true, yet ends as neither admin nor manager, has no add button, and is refused when opening an
 * exam.
 */
package net.renvonia.haoyixue.ecp.android.activity.RankManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.renvonia.haoyixue.ecp.android.ExamsStandInTest;
import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.InsertStudent.InsertStudentAllActivity;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import org.junit.Test;

public class RankManageActivityTest extends ExamsStandInTest {

    @Test
    public void theHeadTeacherSeesTheClassAndOpensItsAnalysisExamsAndMemberAdding() throws Exception {
        signIn("zhangsan", "123456");
        // Extras as a home-page button sends them; the second test opens the screen with none.
        Activity a = open(RankManageActivity.class, new Intent().putExtra("title", "班级管理").putExtra("action", "CLSMNG")
                .putExtra("statecrazy", "statenull"));
        // The member list fills asynchronously, and four rows mean the class has loaded.
        waitRows(a, R.id.pic_recycler, 4);
        assertEquals("加油站经理培训班", text(a, R.id.tv_names));
        assertEquals("签到率：50%", text(a, R.id.tv_qiandao));
        assertEquals("1. 第一小组", rowText(a, R.id.rank_recycle, 0, R.id.tv_row_title));
        assertEquals("班主任", rowText(a, R.id.pic_recycler, 0, R.id.types));
        assertTrue(SharedPreferencesUtil.ifAdmin(context));
        assertEquals(11, SharedPreferencesUtil.getadminid(context));

        tap(a, R.id.tv_analynis);
        Intent it = started(a);
        assertEquals("net.renvonia.haoyixue.ecp.android.activity.analysis.AnalysisActivity", it.getComponent().getClassName());
        assertEquals(1, it.getIntExtra("pk_workshop", 0));
        // pk_workshop and pk_chatroom both carry class 1.
        assertEquals(1, it.getIntExtra("pk_chatroom", 0));
        assertEquals(1, it.getIntExtra("quanxian", 0));
        // Exam row 1 opens exam 202. row lays out the list first so the holder exists.
        row(a, R.id.recycler_examlist, 1).performClick();
        assertEquals(202, started(a).getIntExtra("exam_id", 0));
        tap(a, R.id.insertuser);
        it = started(a);
        assertEquals(InsertStudentAllActivity.class.getName(), it.getComponent().getClassName());
        assertEquals(1, it.getIntExtra("pk_chatroom", 0));

        tap(a, R.id.btnBack);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aStudentHasNoManagingRightsAndOpensWithoutExtras() throws Exception {
        signIn("lisi", "654321");
        // Roles are preset to true, so the false checks below show they were overwritten once the
        // screen loaded.
        SharedPreferencesUtil.saveClassRoles(context, true, true, 0);
        Activity a = open(RankManageActivity.class, new Intent());
        waitRows(a, R.id.pic_recycler, 4);
        assertFalse(SharedPreferencesUtil.ifAdmin(context));
        assertFalse(SharedPreferencesUtil.ifManager(context));
        assertEquals(View.GONE, a.findViewById(R.id.insertuser).getVisibility());
        // Tapping the first exam row gives a no-permission toast and starts nothing.
        row(a, R.id.recycler_examlist, 0).performClick();
        assertEquals("没有权限", toast());
        assertEquals(null, started(a));
    }
}
