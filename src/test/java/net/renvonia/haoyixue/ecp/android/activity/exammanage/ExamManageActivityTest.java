/*
 * Checks the exam management screen opened from an exam intent. For an exam (type 0), students are
 * listed and filtered by answer status and by name search. For a practice (type 1), the status
 * filters are hidden and each row sums up the student's attempts. The exam helper builds the
 * intent extras both tests share.
 */
package net.renvonia.haoyixue.ecp.android.activity.exammanage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import net.renvonia.haoyixue.ecp.android.ExamsStandInTest;
import net.renvonia.haoyixue.ecp.android.R;
import org.junit.Test;

public class ExamManageActivityTest extends ExamsStandInTest {

    /**
     * type selects exam (0) or practice (1), and pk_paper and exam_id pick the paper and exam
     * records. exam_name becomes the screen title, as the first test asserts.
     */
    private Intent exam(int type, int pkPaper, int examId) {
        return new Intent().putExtra("type", type).putExtra("pk_paper", pkPaper).putExtra("exam_id", examId)
                .putExtra("exam_name", "安全生产知识考试");
    }

    @Test
    public void listsTheStudentsOfAnExamByStatusAndName() throws Exception {
        signIn("zhangsan", "123456");
        Activity a = open(ExamManageActivity.class, exam(0, 101, 201));
        waitRows(a, R.id.recycler_exammanage, 2);
        assertEquals("安全生产知识考试", text(a, R.id.title));
        assertEquals("李四（lisi）", rowText(a, R.id.recycler_exammanage, 0, R.id.tv_row_title));

        tap(a, R.id.check_unanswer);
        waitRows(a, R.id.recycler_exammanage, 1);
        assertEquals("未答题  成绩：0分  天津分公司,河西站", rowText(a, R.id.recycler_exammanage, 0, R.id.tv_row_info));
        tap(a, R.id.check_finish);
        // No student has finished, so the list is empty and the refresh text is shown in its
        // place.
        waitRows(a, R.id.recycler_exammanage, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_refreshs).getVisibility());

        tap(a, R.id.check_all);
        waitRows(a, R.id.recycler_exammanage, 2);
        EditText search = a.findViewById(R.id.ed_search_exam);
        search.setText("李");
        // The search runs on the IME search action, not on a text change, and narrows the all view
        // by name.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitRows(a, R.id.recycler_exammanage, 1);
        assertEquals("答题中  成绩：0分  北京分公司,海淀站", rowText(a, R.id.recycler_exammanage, 0, R.id.tv_row_info));
    }

    @Test
    public void aPracticeShowsEachStudentsTriesWithoutStatusFilters() throws Exception {
        signIn("zhangsan", "123456");
        Activity a = open(ExamManageActivity.class, exam(1, 102, 202));
        waitRows(a, R.id.recycler_exammanage, 2);
        // The status filter bar is hidden for practices, so only the per-student attempt summary
        // is shown.
        assertEquals(View.GONE, a.findViewById(R.id.linear_01).getVisibility());
        assertEquals("练习1次,最高20.0分，最低20.0分，平均20.0分", rowText(a, R.id.recycler_exammanage, 0, R.id.tv_status_time));
        assertEquals("lisi", rowText(a, R.id.recycler_exammanage, 0, R.id.tv_exam_type));
    }
}
