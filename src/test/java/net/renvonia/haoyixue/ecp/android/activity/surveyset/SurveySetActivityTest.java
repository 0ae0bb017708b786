/*
 * Exercises the practice settings screen against the training test server. For a user with
 * settings, the current bank and count show, a search narrows the bank list, a row tap picks a
 * bank, an icon picks a question count, and save writes a practiceSets record. For a user with no
 * bank, save is refused first for the missing count and then for the missing bank, each time with
 * a toast.
 */
package net.renvonia.haoyixue.ecp.android.activity.surveyset;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonObject;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.TrainingTestBase;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SurveySetActivityTest extends TrainingTestBase {

    /**
     * Setup only starts loading. The count field is filled from the server reply, so text there is
     * the sign that the screen is ready.
     */
    private Activity open() throws Exception {
        Activity activity = Robolectric.buildActivity(SurveySetActivity.class).setup().get();
        waitUntil(() -> text(activity, R.id.tv_examque_count).length() > 0);
        return activity;
    }

    @Test
    public void searchingPickingAndSavingStoresTheSettings() throws Exception {
        signIn("zhangsan", "123456");
        Activity activity = open();
        assertEquals("保险基础知识", text(activity, R.id.tv_examque_name));
        assertEquals("200", text(activity, R.id.tv_examque_count));
        type(activity.getWindow().getDecorView(), R.id.search, "销售");
        waitUntil(() -> rows(activity, R.id.recycler_list) == 1);
        // The click goes to the row's inner layout view, which is where the pick is handled, not
        // to the row itself.
        row(activity, R.id.recycler_list, 0).findViewById(R.id.layout).performClick();
        assertEquals("保险销售实务", text(activity, R.id.tv_examque_name));
        tap(activity, R.id.img03);
        tap(activity, R.id.save);
        waitForToast();
        assertEquals("保存成功", toast());
        JsonObject set = server.store().find("practiceSets", "pk_person", "1001");
        // 402 is the bank the search found. After tapping img03 the stored count is 20, while
        // sim_question_count keeps the 200 the screen showed at first.
        assertEquals(402, set.get("pk_catalog").getAsInt());
        assertEquals(20, set.get("question_count").getAsInt());
        assertEquals(200, set.get("sim_question_count").getAsInt());
    }

    @Test
    public void saveAsksForACountThenForABank() throws Exception {
        signIn("lisi", "654321");
        Activity activity = open();
        assertEquals("请选择题库", text(activity, R.id.tv_examque_name));
        tap(activity, R.id.save);
        assertEquals("请选择练习题目数量", toast());
        tap(activity, R.id.img01);
        tap(activity, R.id.save);
        assertEquals("请选择练习题库", toast());
        // The store still holds a single practiceSets record and only two toasts were shown, so
        // neither refused save wrote anything or showed any other message.
        assertEquals(1, server.store().array("practiceSets").size());
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
