/*
 * Shows a paged list of training records for one year and, optionally, one month, and lets the
 * user pull to refresh, scroll for more pages or pick another period. On create it asks the
 * presenter for page 1 of the current calendar month. The presenter answers through the View
 * callbacks, mainly showTrainData. Refresh, load-more and the adapter's time-change callback each
 * build a fresh parameter map with year, optional month and "_p". The adapter is built once, on
 * the first delivery, and then reused; currentPage records the last page delivered so loadMore can
 * ask for the next one.
 */
package net.renvonia.haoyixue.ecp.android.activity.report.train;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.activity.report.TimeChangedListener;
import net.renvonia.haoyixue.ecp.android.adapter.TrainingReportAdapter;
import net.renvonia.haoyixue.ecp.android.bean.Train;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;
import net.renvonia.haoyixue.ecp.android.widget.loadMoreRecycleView.HeaderAndFooterRecyclerViewAdapter;
import net.renvonia.haoyixue.ecp.android.widget.loadMoreRecycleView.LoadMoreRecyclerView;
import net.renvonia.haoyixue.ecp.android.widget.loadMoreRecycleView.OnLoadMoreEvent;

/**
 * 继续教育明细
 */

public class TrainingReportActivity extends BaseActivity implements TrainReportContract.View,
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreEvent, TimeChangedListener {

    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recyclerView)
    LoadMoreRecyclerView recyclerView;

    /**
     * Page number of the most recent delivery from showTrainData; loadMore requests currentPage +
     * 1.
     */
    private int currentPage;
    /**
     * Created in onCreate, then detached and set to null in onDestroy, so it is only usable
     * between those two calls.
     */
    private TrainReportContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_report);
        // Binding has to come before initView, which reads the bound views.
        ButterKnife.bind(this);

        // The presenter must exist before initData runs, because initData calls it straight away.
        presenter = new TrainReportPresenter(this);
        initView();
        initData();
    }

    private void initView() {
        // A missing or empty "title" extra leaves the header with whatever text the layout gives
        // it.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            headerTitle.setText(title);
        }
        swipeLayout.setColorSchemeResources(R.color.labelBgColor);
        swipeLayout.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreEvent(this);
    }

    private void initData() {
        Map<String, String> param = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so the +1 is needed: March reads as 2 and is sent as
        // "3".
        int month = calendar.get(Calendar.MONTH) + 1;
        param.put("year", String.valueOf(year));
        param.put("month", String.valueOf(month));
        // The first load always asks for page 1; loadMore builds this value as the page number
        // followed by ".20".
        param.put("_p", "1.20");
        presenter.initData(param);
    }

    @OnClick(R.id.btnBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }

    @Override
    public void showErrorToast(String msg) {
        ToastUtil.showMessage(msg);
    }

    @Override
    public void showLoading() {
        showMask();
    }

    @Override
    public void hideLoading() {
        hideMask();
    }

    @Override
    public void showRefreshing() {
        swipeLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void showLoadMoreLoading() {
        recyclerView.setLoadMoreStateLoading();
    }

    @Override
    public void showLoadMoreComplete() {
        recyclerView.setLoadMoreResultCompleted();
    }

    @Override
    public void showLoadMoreError() {
        recyclerView.setLoadMoreResultNetworkError(null);
    }

    @Override
    public void showLoadMoreNoMoreData() {
        recyclerView.setLoadMoreResultNoMoreData();
    }

    @Override
    public void showTrainData(int page, Train.DataBean.OrganizationBean organization, List<Train.DataBean.OrglistBean.RecordListBean> list) {
        currentPage = page;
        // The adapter is created only on the first delivery. Later pages and reloads swap data
        // into the same inner adapter, so the layout manager and the divider are added only once.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            TrainingReportAdapter innerAdapter = new TrainingReportAdapter(this, organization, list);
            innerAdapter.setTimeChangeListener(this);
            adapter = new HeaderAndFooterRecyclerViewAdapter(innerAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            recyclerView.setAdapter(adapter);
        } else {
            HeaderAndFooterRecyclerViewAdapter realAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            TrainingReportAdapter innerAdapter = (TrainingReportAdapter) realAdapter.getInnerAdapter();
            // setData receives only this delivery's organization and list, and the wrapper is then
            // told to redraw everything.
            innerAdapter.setData(organization, list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The presenter is detached after super.onDestroy(), and the field is cleared so the
        // activity is no longer referenced.
        presenter.detach();
        presenter = null;
    }

    @Override
    public void onRefresh() {
        Map<String, String> param = new HashMap<>();
        // If no data has arrived yet, the refresh falls back to the current calendar month.
        // Otherwise it reuses the year and month the adapter currently shows.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            param.put("year", String.valueOf(year));
            param.put("month", String.valueOf(month));
        } else {
            HeaderAndFooterRecyclerViewAdapter realAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            TrainingReportAdapter innerAdapter = (TrainingReportAdapter) realAdapter.getInnerAdapter();
            int year = innerAdapter.getCurrentYear();
            param.put("year", String.valueOf(year));
            int month = innerAdapter.getCurrentMonth();
            // A month outside 1–12, for example 0, leaves the "month" key out of the request, so
            // only the year is sent.
            if (month > 0 && month < 13) {
                param.put("month", String.valueOf(month));
            }
        }
        // A refresh always restarts at page 1, whatever currentPage holds.
        param.put("_p", "1.20");
        presenter.refreshData(param);
    }

    @Override
    public void loadMore() {
        Map<String, String> param = new HashMap<>();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // This relies on showTrainData having already installed the wrapper adapter; the cast is
        // not checked.
        HeaderAndFooterRecyclerViewAdapter realAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
        TrainingReportAdapter innerAdapter = (TrainingReportAdapter) realAdapter.getInnerAdapter();
        int year = innerAdapter.getCurrentYear();
        param.put("year", String.valueOf(year));
        int month = innerAdapter.getCurrentMonth();
        if (month > 0 && month < 13) {
            param.put("month", String.valueOf(month));
        }
        // For example, a currentPage of 3 sends "_p" = "4.20".
        int page = currentPage + 1;
        param.put("_p", page + ".20");
        presenter.loadMore(param);
    }

    /**
     * Called by the adapter when the user picks another period. It reloads page 1 through initData
     * rather than refreshData.
     */
    @Override
    public void onTimeChange(int year, int month) {
        Map<String, String> param = new HashMap<>();
        param.put("year", String.valueOf(year));
        if (month > 0 && month < 13) {
            param.put("month", String.valueOf(month));
        }
        param.put("_p", "1.20");
        presenter.initData(param);
    }
}
