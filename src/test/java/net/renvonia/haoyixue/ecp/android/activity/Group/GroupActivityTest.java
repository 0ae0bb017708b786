/*
 * Robolectric tests of the group screen and the forms it opens, against the stub server's data for
 * room 1. group() opens GroupActivity for a group id, where 0 means the whole room, with a flag
 * for the edit right. Tests follow the screens it starts, fill in their form fields, and check the
 * toasts and the records the server stored. Tests that hold the store lock while acting check what
 * the screens do before any server reply arrives.
 */
package net.renvonia.haoyixue.ecp.android.activity.Group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.ChooseUser.ChooseUserActivity;
import net.renvonia.haoyixue.ecp.android.activity.InsertGroupPoint.InsertGroupPointActivity;
import net.renvonia.haoyixue.ecp.android.activity.InsertStudent.InsertStudentAllActivity;
import net.renvonia.haoyixue.ecp.android.activity.InsertStudent.InsertStudentGroupActivity;
import net.renvonia.haoyixue.ecp.android.activity.InsterGroup.UpdateGroupTitleActivity;
import org.junit.Test;

public class GroupActivityTest extends GroupsChatTest {

    /**
     * pk_group 0 opens the room-wide member list. quanxian grants or withholds the edit right, and
     * groupname is the name passed on to the rename form.
     */
    private GroupActivity group(int pkGroup, boolean admin) throws InterruptedException {
        GroupActivity a = open(GroupActivity.class, new Intent().putExtra("pk_chatroom", 1).putExtra("pk_group", pkGroup)
                .putExtra("quanxian", admin).putExtra("groupname", "第一小组"));
        return a;
    }

    private String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void roomWideListShowsEveryMemberAndAddsUsersByName() throws Exception {
        GroupActivity a = group(0, true);
        waitRows(a, R.id.recycle_group, 4);
        // Room-wide mode lists 4 members and hides is_linear.
        assertEquals(View.GONE, a.findViewById(R.id.is_linear).getVisibility());
        assertEquals("赵六", ((TextView) row(a, R.id.recycle_group, 3).findViewById(R.id.member_name)).getText().toString());

        click(a, R.id.insert_groupuser);
        InsertStudentAllActivity add = follow(a, InsertStudentAllActivity.class);
        // Typing a login name into the add form and completing adds that user to the room. The new
        // member record has pk_person 1005.
        type(add.getWindow().getDecorView(), R.id.form_first, "qianqi");
        click(add, R.id.complete);
        waitUntil(add::isFinishing);
        assertEquals("添加成功", toast());
        assertNotNull(server.store().find("chatmembers", "pk_person", "1005"));
    }

    @Test
    public void groupShowsItsMembersPointItemsAndTotal() throws Exception {
        GroupActivity a = group(21, true);
        waitRows(a, R.id.recycle_group, 2);
        // The header totals the group's point items: 18 points from 2 items.
        assertEquals("积分项目（总积分18分）", text(a, R.id.tv_grouppoint));
        assertEquals("小组成员", text(a, R.id.title));
        assertEquals(2, rows(a, R.id.recycler_grouppointss));
    }

    @Test
    public void renamesTheGroup() throws Exception {
        GroupActivity a = group(21, true);
        waitRows(a, R.id.recycle_group, 2);
        click(a, R.id.tv_groupname);
        UpdateGroupTitleActivity rename = follow(a, UpdateGroupTitleActivity.class);
        assertEquals("第一小组", text(rename, R.id.form_first));
        type(rename.getWindow().getDecorView(), R.id.form_first, "学霸组");
        click(rename, R.id.complete);
        waitUntil(rename::isFinishing);
        assertEquals("学霸组", record("chatgroups", 21).get("groupname").getAsString());
    }

    @Test
    public void theNameAndPointItemsOpenBeforeTheGroupsDetailArrives() throws Exception {
        // The store lock holds back the server's reply with the group's details. The clicks below
        // therefore act on the intent extras alone: the rename form gets pkid 21 and the name
        // passed in, and the point form gets pkid 21.
        synchronized (server.store()) {
            GroupActivity a = group(21, true);
            click(a, R.id.tv_groupname);
            Intent rename = shadowOf(a).getNextStartedActivity();
            assertEquals(21, rename.getIntExtra("pkid", 0));
            assertEquals("第一小组", rename.getStringExtra("title"));
            click(a, R.id.insert_pointxiangmus);
            assertEquals(21, shadowOf(a).getNextStartedActivity().getIntExtra("pkid", 0));
        }
    }

    @Test
    public void addsAPointItemThatCountsInTheTotal() throws Exception {
        GroupActivity a = group(21, true);
        waitRows(a, R.id.recycle_group, 2);
        click(a, R.id.insert_pointxiangmus);
        InsertGroupPointActivity add = follow(a, InsertGroupPointActivity.class);
        type(add.getWindow().getDecorView(), R.id.form_first, "演讲");
        type(add.getWindow().getDecorView(), R.id.form_second, "7");
        click(add, R.id.complete);
        waitUntil(add::isFinishing);

        GroupActivity again = group(21, true);
        // A fresh screen reloads the group. The old total of 18 plus the new item's 7 gives 25,
        // and the item list grows from 2 to 3.
        waitUntil(() -> text(again, R.id.tv_grouppoint).contains("25"));
        assertEquals(3, rows(again, R.id.recycler_grouppointss));
    }

    @Test
    public void deletesTheGroupOnlyOnConfirm() throws Exception {
        GroupActivity a = group(21, true);
        waitRows(a, R.id.recycle_group, 2);
        click(a, R.id.delete_group);
        // The negative button leaves the group in place. The positive one deletes the group and
        // sets member 11's pk_chatgroup to 0, which takes that member out of any group.
        pressDialog(DialogInterface.BUTTON_NEGATIVE); // 再想想
        assertNotNull(record("chatgroups", 21));

        click(a, R.id.delete_group);
        pressDialog(DialogInterface.BUTTON_POSITIVE); // 确认
        waitUntil(a::isFinishing);
        assertEquals("删除成功", toast());
        assertNull(record("chatgroups", 21));
        assertEquals(0, record("chatmembers", 11).get("pk_chatgroup").getAsInt());
    }

    @Test
    public void addsRoomMembersToTheGroup() throws Exception {
        GroupActivity a = group(22, true);
        waitRows(a, R.id.recycle_group, 1);
        click(a, R.id.insert_groupuser);
        InsertStudentGroupActivity add = follow(a, InsertStudentGroupActivity.class);
        waitRows(add, R.id.form_list, 1); // 赵六, the only member in no group
        // Tapping the row marks the member, and completing moves member 14 into group 22.
        click(row(add, R.id.form_list, 0));
        click(add, R.id.complete);
        waitUntil(add::isFinishing);
        assertEquals(22, record("chatmembers", 14).get("pk_chatgroup").getAsInt());
    }

    @Test
    public void withoutTheRightTheGroupCannotBeChanged() throws Exception {
        GroupActivity a = group(21, false);
        waitRows(a, R.id.recycle_group, 2);
        // Without the right, the add-point and delete controls are hidden, and tapping the name
        // only shows a toast and starts nothing.
        assertEquals(View.GONE, a.findViewById(R.id.insert_pointxiangmus).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.delete_group).getVisibility());
        click(a, R.id.tv_groupname);
        assertEquals("您没有该权限", toast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void formsRejectEmptyInputAndShowTheServersRefusal() throws Exception {
        UpdateGroupTitleActivity rename = open(UpdateGroupTitleActivity.class, new Intent().putExtra("pkid", 21).putExtra("title", "第一小组"));
        // A single space is rejected as empty, so the form checks trimmed input.
        type(rename.getWindow().getDecorView(), R.id.form_first, " ");
        click(rename, R.id.complete);
        assertEquals("不能为空", toast());

        InsertStudentAllActivity add = open(InsertStudentAllActivity.class, new Intent().putExtra("pk_chatroom", 1));
        type(add.getWindow().getDecorView(), R.id.form_first, "nobody");
        click(add, R.id.complete);
        // An unknown login name gets the server's refusal text as a toast, and the form stays open
        // for another try.
        waitUntil(() -> "用户不存在：nobody".equals(toast()));
        assertTrue(!add.isFinishing());
    }

    @Test
    public void aStaleSessionGetsTheServersMessage() throws Exception {
        // With a stale session key, opening the group gets the server's login-expired message as a
        // toast.
        net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil.saveCK(context, "stale");
        group(21, true);
        waitUntil(() -> "登录已失效，请重新登录".equals(toast()));
    }

    @Test
    public void chooserHandsBackTheTappedMembers() throws Exception {
        ChooseUserActivity a = open(ChooseUserActivity.class, new Intent().putExtra("pk_chatroom", 1));
        waitRows(a, R.id.recycler_chooseUser, 4);
        click(row(a, R.id.recycler_chooseUser, 0));
        click(row(a, R.id.recycler_chooseUser, 3));
        click(a, R.id.complete);
        // Completing returns result code 200 and leaves the chosen members in the static getlists
        // in tap order, so tapping rows 0 and 3 puts row 3's member second.
        assertEquals(200, shadowOf(a).getResultCode());
        assertEquals(2, ChooseUserActivity.getlists.size());
        assertEquals("赵六", ChooseUserActivity.getlists.get(1).getNickname());
    }

    @Test
    public void chooserCompletedBeforeTheMembersArriveHandsBackNoOne() throws Exception {
        synchronized (server.store()) {
            ChooseUserActivity a = open(ChooseUserActivity.class, new Intent().putExtra("pk_chatroom", 1));
            // Completing while the store lock delays the member list still returns 200, with
            // getlists empty.
            click(a, R.id.complete);
            assertEquals(200, shadowOf(a).getResultCode());
            assertEquals(0, ChooseUserActivity.getlists.size());
        }
    }

    @Test
    public void chooserOfAnEmptyRoomShowsNoOne() throws Exception {
        ChooseUserActivity a = open(ChooseUserActivity.class, new Intent().putExtra("pk_chatroom", 9));
        // Room 9 has no members, so the wait needs an adapter reporting exactly 0 rows.
        waitRows(a, R.id.recycler_chooseUser, 0);
    }
}
