/*
 * Covers the training schedule and its arrangement detail screen against the training test server,
 * signed in as zhangsan before each test. The schedule builds one TraindateModuleLayout per
 * section inside layout_variable_content, each a title followed by a RecyclerView of arrangements,
 * and tapping a row opens TraindateInforActivity with its pk_arrange. On the detail screen,
 * operations are added through an AlertDialog, edited by tapping a name and deleted by a long
 * press and a confirm. Each change is checked both in the list and in the server store. An exam
 * arrangement's button starts the exam instead.
 */
package net.renvonia.haoyixue.ecp.android.activity.traindate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.TrainingTestBase;
import net.renvonia.haoyixue.ecp.android.activity.trainInformation.TraindateInforActivity;
import net.renvonia.haoyixue.ecp.android.widget.TraindateModuleLayout;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class TraindateActivityTest extends TrainingTestBase {

    @Before
    public void signedIn() throws Exception {
        signIn("zhangsan", "123456");
    }

    /**
     * Opens the detail screen for one arrangement id and returns once tv_workname has text, the
     * sign that its reply has been shown.
     */
    private Activity arrangement(int pkArrange) throws Exception {
        Intent it = new Intent(context, TraindateInforActivity.class).putExtra("pk_arrange", pkArrange);
        Activity activity = Robolectric.buildActivity(TraindateInforActivity.class, it).setup().get();
        waitUntil(() -> text(activity, R.id.tv_workname).length() > 0);
        return activity;
    }

    private static AlertDialog dialog() {
        // Running the main looper until idle lets a dialog opened by a click be shown before
        // ShadowDialog is asked for the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsTheScheduleBySectionAndOpensAnArrangement() throws Exception {
        Intent it = new Intent(context, TraindateActivity.class).putExtra("pk_chatroom", 1).putExtra("quanxian", 1);
        Activity activity = Robolectric.buildActivity(TraindateActivity.class, it).setup().get();
        LinearLayout sections = activity.findViewById(R.id.layout_variable_content);
        // Sections are added after the reply, so the test waits for both before reading the
        // second.
        waitUntil(() -> sections.getChildCount() == 2);
        TraindateModuleLayout second = (TraindateModuleLayout) sections.getChildAt(1);
        assertEquals("第二阶段：在岗实践", ((TextView) second.getChildAt(0)).getText().toString());
        android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) second.getChildAt(1);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The nested list has not been laid out, so it is measured and laid out by hand at a 1080
        // width. Without a layout, findViewHolderForAdapterPosition has no holder to return.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TraindateInforActivity.class.getName(), next.getComponent().getClassName());
        // 803 is the arrangement in the second section's only row, the same id the detail tests
        // below open.
        assertEquals(803, next.getIntExtra("pk_arrange", 0));
    }

    @Test
    public void operationsAreAddedEditedAndDeleted() throws Exception {
        Activity activity = arrangement(803);
        assertEquals("各营业部", text(activity, R.id.tv_workadress));
        assertEquals(2, rows(activity, R.id.work_recycler));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_filesmargin).getVisibility());

        tap(activity, R.id.complete);
        AlertDialog add = dialog();
        EditText input = findEdit(add);
        input.setText("独立拜访一户");
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The new operation appears as a third row only after the server reply, and the store
        // keeps it after the two existing ones, at index 2.
        waitUntil(() -> rows(activity, R.id.work_recycler) == 3);
        assertEquals("独立拜访一户", server.store().array("operations").get(2).getAsJsonObject().get("content").getAsString());

        // Row 0 is operation 811. Tapping its name view, not the row, opens the edit dialog filled
        // with its content.
        row(activity, R.id.work_recycler, 0).findViewById(R.id.tv_training_name).performClick();
        AlertDialog edit = dialog();
        assertEquals("拜访客户王先生，讲解重疾险", findEdit(edit).getText().toString());
        findEdit(edit).setText("拜访客户王先生");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "修改成功".equals(toast()));
        assertEquals("拜访客户王先生", server.store().find("operations", "pkid", "811").get("content").getAsString());

        // Waiting for the three rows again makes sure the list shown after the edit is in place
        // before the long press.
        waitUntil(() -> rows(activity, R.id.work_recycler) == 3);
        row(activity, R.id.work_recycler, 0).findViewById(R.id.tv_training_name).performLongClick();
        // The long press opens a confirm dialog, and its positive button deletes operation 811 on
        // the server.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows(activity, R.id.work_recycler) == 2);
        assertNull(server.store().find("operations", "pkid", "811"));
    }

    @Test
    public void anExamArrangementOpensTheExam() throws Exception {
        // Arrangement 802 is an exam, so the complete button reads 去考试 and starts the exam rather
        // than opening the add dialog.
        Activity activity = arrangement(802);
        assertEquals("去考试", text(activity, R.id.complete));
        tap(activity, R.id.complete);
        // The exam screen starts only after a server reply, so the test waits for the intent
        // before taking it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent exam = shadowOf(activity).getNextStartedActivity();
        assertEquals("net.renvonia.haoyixue.ecp.android.activity.TestActivity", exam.getComponent().getClassName());
        assertEquals(802, exam.getIntExtra("arrange_id", 0));
        assertEquals(901, exam.getIntExtra("pkid", 0));
        // 7200000 ms is two hours, passed as exam_time along with pkid 901 and the arrangement id.
        assertEquals(7200000L, exam.getLongExtra("exam_time", 0));
    }

    private static EditText findEdit(Dialog dialog) {
        // The support AlertDialog places a view set with setView inside appcompat's custom frame,
        // so the frame's first child is the dialog's EditText.
        return (EditText) ((ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
    }
}
