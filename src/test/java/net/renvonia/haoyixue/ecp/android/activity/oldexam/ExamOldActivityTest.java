/*
 * Tests the past-exams list signed in as zhangsan. It shows one exam, and tapping it starts the
 * question review screen with paper, exam, supply flag and score passed as extras. It also checks
 * that ExamOldActivity.toInt falls back to 0.
 */
package net.renvonia.haoyixue.ecp.android.activity.oldexam;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import net.renvonia.haoyixue.ecp.android.ExamsStandInTest;
import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.QuestionSearch.QuestionSearchActivity;
import org.junit.Test;

public class ExamOldActivityTest extends ExamsStandInTest {

    @Test
    public void listsThePastExamsAndOpensOneAsAnExpiredExamWithItsKeysAsNumbers() throws Exception {
        signIn("zhangsan", "123456");
        Activity a = open(ExamOldActivity.class, new Intent().putExtra("title", "往期考试").putExtra("action", "TOEXAM")
                .putExtra("statecrazy", "statenull"));
        waitRows(a, R.id.recycler_oldexam, 1);
        // The title extra becomes the header text.
        assertEquals("往期考试", text(a, R.id.title));
        assertEquals("2025年度上岗考试", rowText(a, R.id.recycler_oldexam, 0, R.id.tv_row_title));

        row(a, R.id.recycler_oldexam, 0).performClick();
        Intent it = started(a);
        // A past exam opens QuestionSearchActivity, with its keys passed as int extras.
        assertEquals(QuestionSearchActivity.class.getName(), it.getComponent().getClassName());
        assertEquals(104, it.getIntExtra("pk_paper", 0));
        assertEquals(204, it.getIntExtra("exam_id", 0));
        assertEquals(1, it.getIntExtra("exam_supply", 0));
        // The score is a double extra, compared within a small tolerance.
        assertEquals(86.0, it.getDoubleExtra("stu_score", 0), 1e-9);
        // toInt gives 0 for text that is not a number instead of throwing.
        assertEquals(0, ExamOldActivity.toInt("x"));
    }
}
