/*
 * Shows a ranked list whose title comes from the "title" intent extra. init creates a
 * RankListPresenter for this view and asks it for the list. Results come back through the
 * RankListContract.View callbacks. Each outcome toggles between the list container and a refresh
 * text, and tapping that text repeats the same request. ButterKnife binding in onCreate has to
 * happen before init, because init writes to the bound title view.
 */
package net.renvonia.haoyixue.ecp.android.activity.ranklist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.adapter.HomeTypeSixAdapter;
import net.renvonia.haoyixue.ecp.android.bean.HomeTypeSix;
import net.renvonia.haoyixue.ecp.android.bean.RankListBean;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

public class RankListActivity extends BaseActivity implements RankListContract.View {


    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_rank)
    RecyclerView recyclerRank;
    @BindView(R.id.linear_show)
    LinearLayout linearShow;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    RankListPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranklist);
        // Binding has to come before init(), since init writes to title and every bound field is
        // null until this call fills it.
        ButterKnife.bind(this);

        init();

    }

    private void init() {

        title.setText(getIntent().getStringExtra("title"));

        // The presenter gets this activity as its view and calls back through the contract methods
        // below.
        presenter = new RankListPresenter(this);
        presenter.getRanklist("1.50");
    }


    /**
     * Both bound views send their clicks here, and the switch picks the action by view id.
     */
    @OnClick({R.id.btnBack, R.id.tv_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tv_refresh:
                // A refresh sends the same argument as the first load in init.
                presenter.getRanklist("1.50");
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
    public void showRanklist(RankListBean result) {
        RankListBean.DataBean data = result.getData();
        // The list is shown only when data is non-null and holds at least one record; null data, a
        // null list or an empty list all show the refresh text instead.
        if (data != null && data.getRecordList() != null && data.getRecordList().size() > 0) {
            linearShow.setVisibility(View.VISIBLE);
            tvRefresh.setVisibility(View.GONE);
            // Each successful result builds a new layout manager and adapter, replacing the
            // previous adapter rather than updating it.
            recyclerRank.setLayoutManager(new LinearLayoutManager(this));
            List<HomeTypeSix> list = data.getRecordList();
            HomeTypeSixAdapter adapter = new HomeTypeSixAdapter(this, list);
            recyclerRank.setAdapter(adapter);
        } else {
            linearShow.setVisibility(View.GONE);
            tvRefresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // An error is handled like an empty result: the list is hidden and the refresh text is
        // shown so the user can tap to retry, and the message is also toasted.
        linearShow.setVisibility(View.GONE);
        tvRefresh.setVisibility(View.VISIBLE);
        ToastUtil.showMessage(message);
    }
}
