/*
 * Drives the exam detail screen through each kind of item. For an exam, the screen loads the
 * paper's summary and refuses to start until an identity photo is taken and uploaded against
 * pk_pkid. It then asks for an exam code in a dialog and opens the answer page in
 * CommonWebViewActivity with the paper and arrangement ids. A wrong code shows a toast, while a
 * code answered elsewhere clears the ck and closes the screen. Practices show past tries and a
 * one-time award, surveys hide the score rows, expired items refuse to start, and home-page
 * buttons load their paper by action.
 */
package net.renvonia.haoyixue.ecp.android.activity.QuestionSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.io.File;

import net.renvonia.haoyixue.ecp.android.ExamsStandInTest;
import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.CommonWebViewActivity;
import net.renvonia.haoyixue.ecp.android.activity.questionlist.QuestionListsActivity;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class QuestionSearchActivityTest extends ExamsStandInTest {

    /** The extras of an exam as the home page's EXAMIN module sends them. */
    private Intent exam(int pkPaper, int examId) {
        // pk_pkid 9001 is the id the photo upload must carry as pk_object. need_photo true makes
        // the camera step mandatory.
        return new Intent().putExtra("exam_status", 1).putExtra("exam_name", "安全生产知识考试").putExtra("exam_tishi", "")
                .putExtra("exam_id", examId).putExtra("exam_type", 0).putExtra("pk_paper", pkPaper)
                .putExtra("allow_repeat", true).putExtra("show_intro", true).putExtra("pk_pkid", 9001)
                .putExtra("need_photo", true).putExtra("img_url", "");
    }

    private void enterCode(String code) {
        // Works on the most recent dialog, so it must follow a tap that opened the code dialog.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.ed_exam_code)).setText(code);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void anExamStartsAfterTheIdentityPhotoIsUploadedAndTheCodeChecked() throws Exception {
        signIn("zhangsan", "123456");
        Activity a = open(QuestionSearchActivity.class, exam(101, 201));
        // The summary loads asynchronously, so the test waits for the question count before
        // reading the other fields.
        waitUntil(() -> text(a, R.id.question_num).equals("3题"));
        assertEquals("60分钟", text(a, R.id.tv_answertime));
        assertEquals("60分", text(a, R.id.pass_score));
        assertEquals("尚未作答", text(a, R.id.tv_score_times));

        tap(a, R.id.goto_test);
        // Starting without a photo is refused with a toast.
        assertEquals("请先拍照上传", toast());
        tap(a, R.id.btn_camera);
        Intent camera = started(a);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File shot = new File("stubs/files/exam_photo.jpg").getAbsoluteFile();
        // Feeds back a camera result whose data is a file URI for the sample photo.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        waitUntil(() -> "照片上传成功".equals(toast()));
        // The upload record must carry 9001 as pk_object and the file's byte length as size.
        JsonObject up = server.store().array("uploaded_files").get(0).getAsJsonObject();
        assertEquals(9001, up.get("pk_object").getAsInt());
        assertEquals(shot.length(), up.get("size").getAsLong());

        tap(a, R.id.goto_test);
        enterCode("A123");
        // The code check is asynchronous, so the test waits until an activity has been started.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent web = started(a);
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The answer URL is built from pk_paper 101 and from exam_id 201, sent as pk_arrange.
        assertTrue(web.getStringExtra("url").contains("/mvc/page/exam/answer.htm?pk_paper=101&pk_arrange=201"));
    }

    @Test
    public void aWrongCodeIsRefusedAndACodeAnsweredElsewhereLogsTheUserOut() throws Exception {
        signIn("lisi", "654321");
        // need_photo false skips the camera, so the first tap opens the code dialog.
        Activity a = open(QuestionSearchActivity.class, exam(101, 201).putExtra("need_photo", false));
        waitUntil(() -> text(a, R.id.question_num).equals("3题"));
        tap(a, R.id.goto_test);
        enterCode("B999");
        // B999 is refused with a toast and the screen stays open for another try.
        waitUntil(() -> "考试码错误".equals(toast()));

        tap(a, R.id.goto_test);
        // For lisi this code counts as answered elsewhere: the ck becomes an empty string, the
        // screen finishes and nothing is started.
        enterCode("A123");
        waitUntil(a::isFinishing);
        assertEquals("", SharedPreferencesUtil.getCK(context));
        assertEquals(null, started(a));
    }

    @Test
    public void aPracticeShowsTheTriesGivesItsAwardOnceAndListsTheQuestions() throws Exception {
        signIn("zhangsan", "123456");
        // exam_type 1 marks a practice, here with paper 102 and id 202.
        Activity a = open(QuestionSearchActivity.class, new Intent().putExtra("exam_type", 1).putExtra("pk_paper", 102)
                .putExtra("exam_id", 202).putExtra("exam_name", "油品知识练习"));
        // Two earlier tries with a best score of 40 come from the server, and they switch the
        // button to answer again.
        waitUntil(() -> text(a, R.id.tv_score_times).equals("已答2次，最高40分"));
        assertEquals("再次作答", text(a, R.id.goto_test));
        // Claiming the award hides the edit view and stores one award of 5 points.
        tap(a, R.id.edit);
        waitUntil(() -> "领取成功".equals(toast()));
        assertEquals(View.GONE, a.findViewById(R.id.edit).getVisibility());
        assertEquals(5, server.store().array("exam_awards").get(0).getAsJsonObject().get("points").getAsInt());
        // performClick still runs the listener on the hidden view. The server answers that the
        // award was already claimed, and no second award is stored.
        a.findViewById(R.id.edit).performClick();
        waitUntil(() -> "已领取过".equals(toast()));
        assertEquals(1, server.store().array("exam_awards").size());

        // The question list is started with paper 102 passed as pkid.
        tap(a, R.id.tv_questions);
        Intent it = started(a);
        assertEquals(102, it.getIntExtra("pkid", 0));
        Activity list = open(QuestionListsActivity.class, it);
        waitRows(list, R.id.recycler_questionlist, 2);
        // Row 1 of the two rows shows both the correct answer and the user's answer.
        assertEquals("正确答案：否  我的答案：是", rowText(list, R.id.recycler_questionlist, 1, R.id.tv_row_info));
    }

    @Test
    public void anExpiredItemCannotBeStartedAndHomeButtonsAndSurveysLoadTheirPaper() throws Exception {
        signIn("zhangsan", "123456");
        // exam_supply 1 marks the item as past its deadline, so the button reads as closed.
        Activity a = open(QuestionSearchActivity.class, exam(101, 201).putExtra("exam_supply", 1).putExtra("need_photo", false));
        waitUntil(() -> text(a, R.id.goto_test).equals("已截止"));
        tap(a, R.id.goto_test);
        assertEquals("已过截止时间", toast());
        // No code dialog is shown for an expired item.
        assertEquals(null, ShadowDialog.getLatestDialog());

        // A home-page button opens the screen by action code with no paper ids, and the paper name
        // comes from the server.
        Activity daily = open(QuestionSearchActivity.class, new Intent().putExtra("title", "每日一练").putExtra("action", "DLYPRC")
                .putExtra("statecrazy", "statenull").putExtra("surveyorexam", 1));
        waitUntil(() -> text(daily, R.id.tv_namess).equals("油品知识练习"));
        assertEquals("每日一练", text(daily, R.id.title));

        // exam_type 2 is a survey, so the other-info and pass-score rows are hidden.
        Activity survey = open(QuestionSearchActivity.class, new Intent().putExtra("exam_type", 2).putExtra("exam_id", 203));
        waitUntil(() -> text(survey, R.id.tv_namess).equals("培训满意度调查"));
        assertEquals(View.GONE, survey.findViewById(R.id.linear_other).getVisibility());
        assertEquals(View.GONE, survey.findViewById(R.id.linear_passscore).getVisibility());
    }
}
