/*
 * Tests the wrong-questions list signed in as zhangsan. It shows the person's two questions
 * numbered from 1. The row's action deletes one, after which the other moves to the top and the
 * server store loses that record.
 */
package net.renvonia.haoyixue.ecp.android.activity.questionwrong;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import net.renvonia.haoyixue.ecp.android.ExamsStandInTest;
import net.renvonia.haoyixue.ecp.android.R;
import org.junit.Test;

public class QuestionWrongActivityTest extends ExamsStandInTest {

    @Test
    public void listsThePersonsWrongQuestionsAndDeletesOne() throws Exception {
        signIn("zhangsan", "123456");
        Activity a = open(QuestionWrongActivity.class, new Intent().putExtra("title", "错题集").putExtra("action", "CUOTIJ")
                .putExtra("statecrazy", "statenull"));
        waitRows(a, R.id.recycler_questionlist, 2);
        assertEquals("错题集", text(a, R.id.title));
        assertEquals("1. 加油时可以使用手机吗？", rowText(a, R.id.recycler_questionlist, 0, R.id.tv_row_title));

        // Delete is the row's tv_row_action view, not the row. The list then reloads down to one
        // row.
        row(a, R.id.recycler_questionlist, 0).findViewById(R.id.tv_row_action).performClick();
        waitRows(a, R.id.recycler_questionlist, 1);
        assertEquals("删除成功", toast());
        // Titles are numbered by position, so the remaining question now also shows 1.
        assertEquals("1. 油罐车卸油前应静置多少分钟？", rowText(a, R.id.recycler_questionlist, 0, R.id.tv_row_title));
        // The store keeps two records after the delete while the list showed two before it, so one
        // stored record belongs outside this list. Record 11 is the one removed.
        assertEquals(2, server.store().array("wrong_questions").size());
        assertEquals(null, server.store().find("wrong_questions", "pk_question_wrong", "11"));
    }
}
