/*
 * Checks StudengDetailActivity, the member detail screen, against chatmembers and memberpoints
 * records in the server's store, using the helpers inherited from GroupsChatTest. The detail
 * helper opens the screen with a member id, an empty image url and the rights flag, then waits
 * until the name field fills. The tests read the shown fields and follow taps into the calendar,
 * point, role and title screens. They confirm removals through dialogs and check the stored
 * records afterwards. The last test shows that without the flag the point and removal buttons are
 * hidden and the calendar and title taps start nothing.
 */
package net.renvonia.haoyixue.ecp.android.activity.StudengDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.Group.GroupsChatTest;
import net.renvonia.haoyixue.ecp.android.activity.InserUserPoint.InsterUserPointActivity;
import net.renvonia.haoyixue.ecp.android.activity.RankManage.RankManageActivity;
import net.renvonia.haoyixue.ecp.android.activity.StudentCalendar.StudentCalendarActivity;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StudengDetailActivityTest extends GroupsChatTest {

    /** As the member lists open it. */
    private StudengDetailActivity detail(int member, boolean admin) throws InterruptedException {
        StudengDetailActivity a = open(StudengDetailActivity.class,
                new Intent().putExtra("detailid", member).putExtra("imgurl", "").putExtra("quanxian", admin));
        // Waits for the member's name to be filled, so each test starts after the detail has
        // loaded.
        waitUntil(() -> text(a, R.id.tv_detailnames).length() > 0);
        return a;
    }

    /**
     * The cast means any id passed here must name a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMembersGroupPointsRolesAndSignIns() throws Exception {
        StudengDetailActivity a = detail(11, true);
        assertEquals("张三", text(a, R.id.title));
        assertEquals("第一小组", text(a, R.id.tv_detailgroups));
        assertEquals("5分", text(a, R.id.tv_detailjifen));
        assertEquals("班长", text(a, R.id.tv_detailjob));
        assertEquals("班主任", text(a, R.id.tv_detailjuese));
        assertEquals("2次未签到", text(a, R.id.tv_detailreg));
        // The detail list holds one row for this member.
        assertEquals(1, rows(a, R.id.recycler_detail));
    }

    @Test
    public void opensTheMembersSignInCalendar() throws Exception {
        StudengDetailActivity a = detail(11, true);
        click(a, R.id.tv_detailreg);
        Intent it = shadowOf(a).getNextStartedActivity();
        assertEquals(StudentCalendarActivity.class.getName(), it.getComponent().getClassName());
        // The calendar is opened with the member's person key 1001, not the detail id 11, and with
        // the name shown on the screen.
        assertEquals(1001, it.getIntExtra("pk_person", 0));
        assertEquals("张三", it.getStringExtra("pkname"));
    }

    @Test
    public void removesTheMemberFromTheGroup() throws Exception {
        StudengDetailActivity a = detail(13, true);
        click(a, R.id.group_delte);
        // Confirms the removal dialog; the screen finishes once the server has answered.
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        waitUntil(a::isFinishing);
        assertEquals("删除成功", toast());
        // Leaving the group keeps the chatmembers record and sets its group key to 0, while
        // leaving the class deletes the record, as the next test checks.
        assertEquals(0, record("chatmembers", 13).get("pk_chatgroup").getAsInt());
    }

    @Test
    public void removesTheMemberFromTheClass() throws Exception {
        StudengDetailActivity a = detail(14, true);
        // Member 14 belongs to no group, so only the class removal is offered.
        assertEquals(View.GONE, a.findViewById(R.id.group_delte).getVisibility()); // in no group
        click(a, R.id.class_delete);
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        waitUntil(a::isFinishing);
        assertNull(record("chatmembers", 14));
    }

    @Test
    public void removingOneselfFromTheClassGoesBackToClassManagement() throws Exception {
        // Stores class roles naming 11, the same id the screen opens below, so this removal takes
        // away the user's own membership.
        SharedPreferencesUtil.saveClassRoles(context, true, false, 11);
        StudengDetailActivity a = detail(11, true);
        click(a, R.id.class_delete);
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> "删除成功".equals(toast()));
        assertNull(record("chatmembers", 11));
        Intent it = shadowOf(a).getNextStartedActivity();
        assertEquals(RankManageActivity.class.getName(), it.getComponent().getClassName());
        // Class management is started with CLEAR_TASK, so no screen opened earlier stays on the
        // back stack.
        assertTrue((it.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void givesPointsThatShowOnReturn() throws Exception {
        StudengDetailActivity a = detail(14, true);
        click(a, R.id.insert_userpoint);
        // follow asserts that the screen started next is InsterUserPointActivity and builds it
        // from that intent.
        InsterUserPointActivity add = follow(a, InsterUserPointActivity.class);
        type(add.getWindow().getDecorView(), R.id.form_first, "积极发言");
        type(add.getWindow().getDecorView(), R.id.form_second, "4");
        click(add, R.id.complete);
        waitUntil(add::isFinishing);
        // The point is stored as record 100000 and carries person key 1004 for member 14.
        assertEquals(1004, record("memberpoints", 100000).get("pk_person").getAsInt());
        // The total is checked on a newly opened detail screen, which loads the member again.
        assertEquals("4分", text(detail(14, true), R.id.tv_detailjifen));
    }

    @Test
    public void changesTheMembersRole() throws Exception {
        StudengDetailActivity a = detail(14, true);
        assertEquals("普通成员", text(a, R.id.tv_detailjuese));
        click(a, R.id.relative_juese);
        android.app.AlertDialog list = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Item 2 in the list is saved as member_role 3, as the last line checks.
        shadowOf(list).clickOnItem(2); // 讲师
        waitUntil(() -> text(a, R.id.tv_detailjuese).equals("讲师"));
        assertEquals(3, record("chatmembers", 14).get("member_role").getAsInt());
    }

    @Test
    public void editsTheClassTitle() throws Exception {
        StudengDetailActivity a = detail(14, true);
        click(a, R.id.relative_zhiwu);
        StudentUpdateActivity edit = follow(a, StudentUpdateActivity.class);
        // Submitting that empty field is refused with a toast, and the screen stays open.
        assertEquals("", text(edit, R.id.ed_titles)); // "无" leaves the field empty
        click(edit, R.id.complete);
        assertEquals("不能为空", toast());
        type(edit.getWindow().getDecorView(), R.id.ed_titles, "学习委员");
        click(edit, R.id.complete);
        waitUntil(edit::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("学习委员", record("chatmembers", 14).get("class_role").getAsString());
    }

    @Test
    public void withoutTheRightTheMemberIsReadOnly() throws Exception {
        StudengDetailActivity a = detail(11, false);
        assertEquals(View.GONE, a.findViewById(R.id.insert_userpoint).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.class_delete).getVisibility());
        click(a, R.id.tv_detailreg);
        click(a, R.id.relative_zhiwu);
        // With the flag false, neither tap starts a screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
