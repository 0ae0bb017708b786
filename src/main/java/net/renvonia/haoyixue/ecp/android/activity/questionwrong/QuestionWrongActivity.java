/*
 * Wrong-question book screen: it lists the user's wrong questions and deletes one when its row's
 * action is tapped. init sets the title from the "title" extra and asks QuestionWrongPresenter for
 * the data, which comes back through showData. Each delete goes through presenter.deleteById, and
 * showDeleteSuccess reloads the whole list so the screen matches the server. It reuses the
 * activity_questionlist layout, so its view ids match the question list screen.
 */
package net.renvonia.haoyixue.ecp.android.activity.questionwrong;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.adapter.QuestionwrongListAdapter;
import net.renvonia.haoyixue.ecp.android.bean.QustionWrongBean;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

public class QuestionWrongActivity extends BaseActivity implements QuestionWrongContract.View{
    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.complete)
    TextView complete;
    @BindView(R.id.recycler_questionlist)
    RecyclerView recyclerQuestionlist;
    @BindView(R.id.tv_refrsh)
    TextView tvRefrsh;
    QuestionWrongPresenter presenter;
    QuestionwrongListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as QuestionListsActivity, which is why the recycler id is
        // recycler_questionlist.
        setContentView(R.layout.activity_questionlist);
        ButterKnife.bind(this);
        init();
    }

    @OnClick({R.id.btnBack, R.id.tv_refrsh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tv_refrsh:
                // init normally creates the presenter already; this check only covers the case
                // where it is still null when refresh is tapped.
                if (presenter == null) {
                    presenter = new QuestionWrongPresenter(this);
                }
                presenter.getData();
                break;
        }
    }

    void init() {
        // When the "title" extra is missing, getStringExtra returns null and the title shows
        // empty.
        title.setText(getIntent().getStringExtra("title"));
        presenter = new QuestionWrongPresenter(this);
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
    public void showErrorToast(String message) {
        ToastUtil.showMessage(message);
    }

    @Override
    public void showData(QustionWrongBean result) {
        // final so the anonymous click listener below can capture the list; click positions index
        // into it.
        final List<QustionWrongBean.DataBean> data = result.getData();
        recyclerQuestionlist.setLayoutManager(new LinearLayoutManager(this));
        if (data != null && data.size() > 0) {
            recyclerQuestionlist.setVisibility(View.VISIBLE);
            adapter = new QuestionwrongListAdapter(this, data);
            recyclerQuestionlist.setAdapter(adapter);

            adapter.setLinster(new QuestionwrongListAdapter.onItemwrongClick() {
                @Override
                public void click(int position) {
                    // The adapter's position selects the row, and its pk_question_wrong is the id
                    // sent to deleteById.
                    int pk_question_wrong = data.get(position).getPk_question_wrong();
                    presenter.deleteById(pk_question_wrong);
                }
            });
        } else {
            recyclerQuestionlist.setVisibility(View.GONE);
        }

    }

    @Override
    public void showDeleteSuccess() {
        ToastUtil.showMessage("删除成功");
        // Reloading after a delete makes showData build a new adapter and listener from fresh
        // data.
        presenter.getData();
    }
}
