/*
 * Robolectric tests of the points screens, run against the test server of TrainingTestBase, whose
 * store starts with three entries. The list shows an approved total and opens rows for editing.
 * The form opens the category picker from tv_point_type and takes back allname and pkid under
 * result code 999. The choose helper fakes that return, so form tests do not drive the picker.
 * Tests check toasts, the result code and the store after submit, edit and delete, and that
 * rejected input leaves the store unchanged.
 */
package net.renvonia.haoyixue.ecp.android.activity.newpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.TrainingTestBase;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class NewpointActivityTest extends TrainingTestBase {

    /**
     * Each test is signed in as zhangsan before any screen is built.
     */
    @Before
    public void signedIn() throws Exception {
        signIn("zhangsan", "123456");
    }

    /**
     * Builds the form through its full lifecycle. isedit 1 with a pkid loads that entry for
     * editing; isedit 0 with pkid 0 opens an empty form.
     */
    private Activity insertScreen(int isedit, int pkid) {
        Intent it = new Intent(context, NewpointInsertActivity.class).putExtra("isedit", isedit).putExtra("pkid", pkid);
        return Robolectric.buildActivity(NewpointInsertActivity.class, it).setup().get();
    }

    /**
     * Taps the category field, checks that the picker was the activity launched, then hands the
     * form the picker's reply directly.
     */
    private static void choose(Activity insert, String allname, int pkid) {
        tap(insert, R.id.tv_point_type);
        Intent next = shadowOf(insert).getNextStartedActivity();
        assertEquals(NewpointChooseActivity.class.getName(), next.getComponent().getClassName());
        // 999 is the result code the picker itself sets, as the last test shows, so the form takes
        // this as a chosen category.
        shadowOf(insert).receiveResult(next, 999, new Intent().putExtra("allname", allname).putExtra("pkid", pkid));
    }

    @Test
    public void listsTheEntriesWithTheApprovedTotalAndOpensOneForEditing() throws Exception {
        Activity activity = Robolectric.buildActivity(NewpointActivity.class).setup().get();
        waitUntil(() -> rows(activity, R.id.recycler_point) == 3);
        // approved: 5 (self, no real score) + 8 (real); the entry waiting for review doesn't count
        assertEquals("累计积分：13分", text(activity, R.id.allpoint));
        // Row 0 is entry 603, the one waiting for review; opening it passes isedit 1.
        row(activity, R.id.recycler_point, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewpointInsertActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("isedit", 0));
        assertEquals(603, next.getIntExtra("pkid", 0));
    }

    @Test
    public void aNewEntryIsStoredWithTheChosenCategory() throws Exception {
        Activity insert = insertScreen(0, 0);
        choose(insert, "学习进修-取得证书", 521);
        assertEquals("学习进修-取得证书", text(insert, R.id.tv_point_type));
        type(insert.getWindow().getDecorView(), R.id.et_self_score, "4.5");
        type(insert.getWindow().getDecorView(), R.id.et_point_content, "中级证书");
        tap(insert, R.id.submit);
        waitForToast();
        assertEquals("提交成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(insert).getResultCode());
        // The store held three entries, so the new one is appended at index 3, with pk_code taken
        // from the picker's pkid 521.
        assertEquals(4, server.store().array("points").size());
        JsonObject p = server.store().array("points").get(3).getAsJsonObject();
        assertEquals(521, p.get("pk_code").getAsInt());
        assertEquals(4.5, p.get("self_score").getAsDouble(), 0);
        assertEquals(1, p.get("status").getAsInt());
    }

    @Test
    public void anEntryWaitingForReviewCanBeEditedAndDeleted() throws Exception {
        Activity edit = insertScreen(1, 603);
        // Waits until the form has loaded entry 603's self score of 3 before changing it.
        waitUntil(() -> text(edit, R.id.et_self_score).equals("3"));
        assertEquals("培训授课-外部分享", text(edit, R.id.tv_point_type));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.delete).getVisibility());
        type(edit.getWindow().getDecorView(), R.id.et_self_score, "7");
        tap(edit, R.id.submit);
        waitForToast();
        assertEquals("修改成功", toast());
        // The store lookup takes pkid as the string "603".
        assertEquals(7, server.store().find("points", "pkid", "603").get("self_score").getAsDouble(), 0);

        // A fresh form reloads 603 to confirm the saved score of 7 before deleting it.
        Activity again = insertScreen(1, 603);
        waitUntil(() -> text(again, R.id.et_self_score).equals("7"));
        tap(again, R.id.delete);
        waitUntil(() -> "删除成功".equals(toast()));
        // The store lookup yields null once the entry is gone, and the form closes itself after
        // the delete.
        assertNull(server.store().find("points", "pkid", "603"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void anEntryNeedsACategoryAndAPositiveScore() {
        Activity insert = insertScreen(0, 0);
        // Checks run in order: category, then a non-empty score, then a score above 0. Each toast
        // is read straight after its tap with no wait, and the store still holds its three entries
        // at the end.
        tap(insert, R.id.submit);
        assertEquals("请选择积分类别", toast());
        choose(insert, "培训授课", 501);
        tap(insert, R.id.submit);
        assertEquals("请输入自评分", toast());
        type(insert.getWindow().getDecorView(), R.id.et_self_score, "0");
        tap(insert, R.id.submit);
        assertEquals("请输入大于0的分数", toast());
        assertEquals(3, server.store().array("points").size());
    }

    @Test
    public void theCategoryPickerReturnsTheFullNameUnderCode999() throws Exception {
        // The picker lists five categories. Clicking row 2 sets result 999 with the full name and
        // its pkid 512, then finishes.
        Activity choose = Robolectric.buildActivity(NewpointChooseActivity.class).setup().get();
        waitUntil(() -> rows(choose, R.id.recycler_choose_point) == 5);
        row(choose, R.id.recycler_choose_point, 2).performClick();
        assertEquals(999, shadowOf(choose).getResultCode());
        assertEquals("培训授课-外部分享", shadowOf(choose).getResultIntent().getStringExtra("allname"));
        assertEquals(512, shadowOf(choose).getResultIntent().getIntExtra("pkid", 0));
        assertTrue(choose.isFinishing());
    }
}
