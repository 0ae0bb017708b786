/*
 * Lists the students of one exam or practice, chosen by the intent's "type": type 0 shows the
 * status filter rows and uses ExamStudentAdapter, any other type hides them and uses
 * PracticeExamAdapter. Every request goes through load, which passes the current status, the
 * trimmed search text and a page to ExamManagePresenter; the reply comes back in showData or
 * showErrorMessage. Choosing a filter, searching or pulling down reloads page 1, and loading more
 * asks for page plus one.
 */
package net.renvonia.haoyixue.ecp.android.activity.exammanage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.adapter.ExamStudentAdapter;
import net.renvonia.haoyixue.ecp.android.adapter.PracticeExamAdapter;
import net.renvonia.haoyixue.ecp.android.bean.PracticBeanManage;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

/**
 * The students of one exam ("type" 0, filtered by status) or practice (scores of their tries),
 * searched by name, pulled to refresh and paged by loading more.
 */
public class ExamManageActivity extends BaseActivity implements ExamManageContract.View {
    TextView btnBack, title, tvAll, tvUnanswer, tvAnswering, tvComplete, tvQuit, tvFinish, tv_refreshs;
    ImageView checkAll, checkUnanswer, checkAnswering, checkComplete, checkQuit, checkFinish;
    EditText edSearchExam;
    RecyclerView recyclerExammanage;
    LinearLayout linear01, linear02;
    TwinklingRefreshLayout swipest;

    ExamManagePresenter presenter;
    /**
     * page is the last page that returned rows; it starts at 1 and only a non-empty reply moves
     * it, so a failed or empty load-more leaves it and the next load-more asks for that same page
     * again.
     */
    int type, pk_paper, exam_id, page = 1;
    /**
     * The status filter sent with every request; the empty string is the all filter chosen at
     * start.
     */
    String status = "";
    /**
     * The one list both adapters are built on, so showData changes it in place and only notifies
     * the adapter.
     */
    final List<PracticBeanManage.DataBean.RecordListBean> rows = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_manage);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        pk_paper = getIntent().getIntExtra("pk_paper", 0);
        exam_id = getIntent().getIntExtra("exam_id", 0);
        title.setText(getIntent().getStringExtra("exam_name"));
        // The status filter rows show only for type 0.
        linear01.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        linear02.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        recyclerExammanage.setLayoutManager(new LinearLayoutManager(this));
        recyclerExammanage.setAdapter(type == 0 ? new ExamStudentAdapter(this, rows) : new PracticeExamAdapter(this, rows));
        edSearchExam.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Search restarts at page 1 with the current text and filter.
                    load(1);
                    return true;
                }
                return false;
            }
        });
        swipest.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                load(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                load(page + 1);
            }
        });
        presenter = new ExamManagePresenter(this);
        // Selecting the all filter here also issues the first load, so the presenter must exist
        // before this call.
        choose(checkAll, "");
    }

    private void load(int p) {
        presenter.getData(type, exam_id, pk_paper, status, edSearchExam.getText().toString().trim(), p);
    }

    /** Marks the chosen status filter and reloads the first page. */
    private void choose(ImageView check, String chosen) {
        for (ImageView v : new ImageView[]{checkAll, checkUnanswer, checkAnswering, checkComplete, checkQuit, checkFinish}) {
            // Every check box is greyed and the chosen one coloured blue, so exactly one filter
            // shows as selected.
            v.setBackgroundColor(v == check ? 0xFF1E88E5 : 0xFFBDBDBD);
        }
        status = chosen;
        load(1);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.check_all:
                choose(checkAll, "");
                break;
            case R.id.check_unanswer:
                choose(checkUnanswer, "unanswer");
                break;
            case R.id.check_answering:
                choose(checkAnswering, "answering");
                break;
            case R.id.check_complete:
                choose(checkComplete, "complete");
                break;
            case R.id.check_quit:
                choose(checkQuit, "quit");
                break;
            case R.id.check_finish:
                choose(checkFinish, "finish");
                break;
        }
    }

    @Override
    public void showloading() {
        showMask();
    }

    @Override
    public void hideloading() {
        hideMask();
    }

    /**
     * Both refresh animations are ended on error too, otherwise the pull or load-more spinner
     * would stay visible.
     */
    @Override
    public void showErrorMessage(String message) {
        swipest.finishRefreshing();
        swipest.finishLoadmore();
        ToastUtil.showMessage(message);
    }

    @Override
    public void showData(int p, PracticBeanManage result) {
        swipest.finishRefreshing();
        swipest.finishLoadmore();
        List<PracticBeanManage.DataBean.RecordListBean> list = result.getData() == null ? null : result.getData().getRecordList();
        // Page 1 replaces the list even when the reply is empty, so a search with no match clears
        // the old rows.
        if (p == 1) {
            rows.clear();
        }
        // An empty later page keeps rows and page as they are and only tells the user there is no
        // more: page 2 with rows, then an empty page 3, leaves page at 2.
        if (list != null && !list.isEmpty()) {
            page = p;
            rows.addAll(list);
        } else if (p > 1) {
            ToastUtil.showMessage("没有更多了");
        }
        recyclerExammanage.getAdapter().notifyDataSetChanged();
        // tv_refreshs shows whenever rows ends up empty.
        tv_refreshs.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // detach clears the presenter's reference to this activity.
        presenter.detach();
    }
}
