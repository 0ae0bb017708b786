/*
 * Screen that shows the questions of one paper for the current person. init reads the paper id
 * from the "pkid" extra and the person id from SharedPreferencesUtil, then asks
 * QuestionListsPresenter for the list. The presenter answers through showloading, hideloading,
 * showErrorToast or showSuccess. The refresh button sends the same request again with the stored
 * ids.
 */
package net.renvonia.haoyixue.ecp.android.activity.questionlist;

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
import net.renvonia.haoyixue.ecp.android.adapter.QuestionListAdapter;
import net.renvonia.haoyixue.ecp.android.bean.SupplyQuestionListBean;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

public class QuestionListsActivity extends BaseActivity implements QuestionListsContract.View {
    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.complete)
    TextView complete;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_questionlist)
    RecyclerView recyclerQuestionlist;
    QuestionListsPresenter presenter;
    /**
     * Taken from the "pkid" extra and defaults to 0 when the extra is missing, so a request still
     * goes out with id 0.
     */
    int pk_paper;
    /**
     * Explicitly cast to int from the value stored by SharedPreferencesUtil, so a larger stored
     * value would be truncated.
     */
    int pk_person;
    QuestionListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionlist);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        pk_paper = getIntent().getIntExtra("pkid", 0);
        pk_person = (int) SharedPreferencesUtil.getPersonpkid(this);
        presenter = new QuestionListsPresenter(this);
        presenter.getQuestionList(pk_paper, pk_person);
    }

    /**
     * R.id.complete is wired up but has no action yet; its case just breaks.
     */
    @OnClick({R.id.btnBack, R.id.complete, R.id.tv_refrsh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.complete:
                break;
            case R.id.tv_refrsh:
                // Sends the request again with the ids saved in init rather than rereading the
                // intent or preferences.
                presenter.getQuestionList(pk_paper, pk_person);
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

    @Override
    public void showErrorToast(String message) {
        ToastUtil.showMessage(message);
    }

    @Override
    public void showSuccess(SupplyQuestionListBean result) {
        List<SupplyQuestionListBean.DataBean> data = result.getData();
        // A new layout manager is set on every result, including when the list comes back empty.
        recyclerQuestionlist.setLayoutManager(new LinearLayoutManager(this));
        // Both null and empty data hide the list; the earlier adapter stays attached but is no
        // longer visible.
        if (data != null && data.size() > 0) {
            recyclerQuestionlist.setVisibility(View.VISIBLE);
            // Each successful load builds a new adapter instead of updating the old one.
            adapter = new QuestionListAdapter(this, data);
            recyclerQuestionlist.setAdapter(adapter);
        } else {
            recyclerQuestionlist.setVisibility(View.GONE);
        }
    }

}
