/*
 * Lists the person's past exams. onCreate wires the back button and the list, then asks
 * ExamOldPresenter for the data. The reply reaches showData, which toggles the empty label and
 * sets a new ExamOldAdapter. A row click starts QuestionSearchActivity with that exam's fields as
 * extras. Errors show the empty label and a toast, and onDestroy detaches the presenter.
 */
package net.renvonia.haoyixue.ecp.android.activity.oldexam;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.QuestionSearch.QuestionSearchActivity;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.adapter.ExamOldAdapter;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

/** The person's past exams; a row opens the exam's intro as the home page opens it, as an expired exam. */
public class ExamOldActivity extends BaseActivity implements ExamOldContract.View {
    RecyclerView recycler;
    TextView empty;
    ExamOldPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_old);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recycler = findViewById(R.id.recycler_oldexam);
        // The empty label, shown when the reply has no rows or the load fails.
        empty = findViewById(R.id.tv_oldexam_empty);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        presenter = new ExamOldPresenter(this);
        presenter.getData();
    }

    @Override
    public void showloading() {
        showMask();
    }

    @Override
    public void hideloading() {
        hideMask();
    }

    @Override
    public void showErrorMessage(String message) {
        // A failed load also shows the empty label, so the screen is not left blank with only a
        // passing toast.
        empty.setVisibility(View.VISIBLE);
        ToastUtil.showMessage(message);
    }

    @Override
    public void showData(Test result) {
        final List<Test.DataBean> data = result.getData();
        // A null list and a list of zero rows both count as empty.
        empty.setVisibility(data == null || data.isEmpty() ? View.VISIBLE : View.GONE);
        ExamOldAdapter adapter = new ExamOldAdapter(this, data);
        adapter.setOnItemClick(new ExamOldAdapter.OnItemClick() {
            @Override
            public void onclick(int position) {
                // position indexes the same list that was given to the adapter, held as a final
                // local so the click listener can read it.
                Test.DataBean bean = data.get(position);
                Intent it = new Intent(ExamOldActivity.this, QuestionSearchActivity.class);
                // "exam_status", "exam_supply" and "exam_type" are fixed values that are the same
                // for every row; the other extras come from the row.
                it.putExtra("exam_status", 2);
                it.putExtra("exam_supply", 1);
                it.putExtra("exam_name", bean.getTitle());
                // The keys arrive as text and go through toInt, so a key that does not parse is
                // sent as 0.
                it.putExtra("exam_id", toInt(bean.getPk_arrange()));
                it.putExtra("exam_type", 0);
                it.putExtra("pk_paper", toInt(bean.getPk_paper()));
                it.putExtra("end_time", bean.getTimeof_end());
                it.putExtra("start_time", bean.getTimeof_start());
                it.putExtra("continue_time", bean.getExam_length());
                it.putExtra("sum_score", bean.getSum_score());
                it.putExtra("pass_score", bean.getPass_score());
                it.putExtra("num", bean.getQues_number());
                it.putExtra("allow_repeat", bean.isAllow_repeat());
                it.putExtra("show_intro", bean.isShow_intro());
                it.putExtra("stu_score", bean.getScore());
                startActivity(it);
            }
        });
        recycler.setAdapter(adapter);
    }

    /** The bean carries the keys as text; the intro reads them as ints. */
    static int toInt(String s) {
        // " 12 " gives 12. "abc" and "12.0" throw NumberFormatException, and null throws
        // NullPointerException at trim; all of these are RuntimeExceptions and give 0.
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }
}
