/*
 * Shows a paged student report for the unit given by the "pkid" extra. The screen supports
 * swipe-to-refresh, load-more paging and a year/month change reported by the adapter. Every entry
 * point builds a parameter map with year, optional month, the "_p" page string and pk_corp, then
 * passes it to the presenter's initData, refreshData or loadMore. The presenter answers through
 * the StudentReportContract.View methods. showStudentData builds the adapter on the first result
 * and updates it in place afterwards, while refresh, load-more and time changes read the selected
 * year and month back from that adapter. currentPage holds the page last shown and decides which
 * page loadMore requests.
 */
package net.renvonia.haoyixue.ecp.android.activity.report.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import net.renvonia.haoyixue.ecp.android.adapter.StudentReportAdapter;
import net.renvonia.haoyixue.ecp.android.bean.StudentReport;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;
import net.renvonia.haoyixue.ecp.android.widget.loadMoreRecycleView.HeaderAndFooterRecyclerViewAdapter;
import net.renvonia.haoyixue.ecp.android.widget.loadMoreRecycleView.LoadMoreRecyclerView;
import net.renvonia.haoyixue.ecp.android.widget.loadMoreRecycleView.OnLoadMoreEvent;

public class StudentReportActivity extends BaseActivity implements StudentReportContract.View,
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreEvent, TimeChangedListener {
    /**
     * Created in onCreate, then detached and set to null in onDestroy.
     */
    private StudentReportContract.Presenter presenter;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recyclerView)
    LoadMoreRecyclerView recyclerView;
    /**
     * The page number from the latest showStudentData call; loadMore requests the page after it.
     */
    private int currentPage;
    /**
     * Sent as pk_corp on every request, and parsed as an int when the adapter is first built.
     */
    private String pkid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_report);
        ButterKnife.bind(this);
        presenter = new StudentReportPresenter(this);
        // pkid must be read before initData, because the first request already includes it.
        pkid = getIntent().getStringExtra("pkid");
        initView();
        initData();
    }

    /**
     * @param unitName      单位名称
     * @param psnCount      学员人数
     * @param onlineCount   在线人数
     */
    public static void startActivity(Context context, String unitName, String onlinePercent, String psnCount,
                                     String onlineCount, String pkid) {
        // The onlinePercent, psnCount and onlineCount extras are written here, but showStudentData
        // takes those figures from the response; only unitName and pkid are read back from the
        // intent in this class.
        Intent intent = new Intent(context, StudentReportActivity.class);
        intent.putExtra("onlinePercent", onlinePercent);
        intent.putExtra("unitName", unitName);
        intent.putExtra("psnCount", psnCount);
        intent.putExtra("onlineCount", onlineCount);
        intent.putExtra("pkid", pkid);
        context.startActivity(intent);
    }

    private void initView() {
        headerTitle.setText("学员报表");
        swipeLayout.setColorSchemeResources(R.color.labelBgColor);
        swipeLayout.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreEvent(this);
    }

    private void initData() {
        Map<String, String> param = new HashMap<>();
        // Calendar.MONTH counts from zero, so one is added: January gives 0 and is sent as "1".
        Calendar calendar = Calendar.getInstance();
        param.put("year", String.valueOf(calendar.get(Calendar.YEAR)));
        param.put("month", String.valueOf(calendar.get(Calendar.MONTH) + 1));
        // The part before the dot is the page number, so "1.20" asks for page 1; loadMore builds
        // currentPage + 1 in front of the same ".20".
        param.put("_p", "1.20");
        param.put("pk_corp", pkid);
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
    public void showStudentData(int page, List<StudentReport.DataBean.PersonPageBean.RecordListBean> list,
                                StudentReport.DataBean dataBean) {
        currentPage = page;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // For the first result, the inner adapter is built with the header figures from the
        // response and wrapped in HeaderAndFooterRecyclerViewAdapter, and the later code unwraps
        // it again through getInnerAdapter. pkid must parse as an int here, or parseInt throws
        // NumberFormatException.
        if (adapter == null) {
            String unitName = getIntent().getStringExtra("unitName");
            String onlinePercent = dataBean.getPer();
            // Concatenating with "" turns the count into a string whatever its numeric type.
            String psnCount = dataBean.getPsn_count() + "";
            String onlineCount = dataBean.getOnline_count() + "";
            StudentReportAdapter innerAdapter = new StudentReportAdapter(this, unitName, list,
                    onlinePercent, psnCount, onlineCount, Integer.parseInt(pkid));
            innerAdapter.setTimeChangeListener(this);
            adapter = new HeaderAndFooterRecyclerViewAdapter(innerAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The divider is added only on this first-result path; adding it on every result would
            // stack the decorations.
            recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
            recyclerView.setAdapter(adapter);
        } else {
            String onlinePercent = dataBean.getPer();
            String psnCount = dataBean.getPsn_count() + "";
            String onlineCount = dataBean.getOnline_count() + "";
            HeaderAndFooterRecyclerViewAdapter realAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            StudentReportAdapter innerAdapter = (StudentReportAdapter) realAdapter.getInnerAdapter();
            innerAdapter.setData(list);
            innerAdapter.setOnlineCount(onlineCount);
            innerAdapter.setOnlinePercent(onlinePercent);
            innerAdapter.setPsnCount(psnCount);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached from this view first, and then the reference is dropped.
        presenter.detach();
        presenter = null;
    }

    @Override
    public void onRefresh() {
        Map<String, String> param = new HashMap<>();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Before any result is shown, a refresh uses the current calendar year and month, as
        // initData does; otherwise it reuses the year and month held by the adapter.
        if (adapter == null) {
            Calendar calendar = Calendar.getInstance();
            param.put("year", String.valueOf(calendar.get(Calendar.YEAR)));
            param.put("month", String.valueOf(calendar.get(Calendar.MONTH) + 1));

        } else {
            HeaderAndFooterRecyclerViewAdapter realAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            StudentReportAdapter innerAdapter = (StudentReportAdapter) realAdapter.getInnerAdapter();
            param.put("year", String.valueOf(innerAdapter.getCurrentYear()));
            int currentMonth = innerAdapter.getCurrentMonth();
            // The month is sent only when it lies in 1..12; a value such as 0 leaves month out, so
            // the request carries only the year.
            if (currentMonth > 0 && currentMonth < 13) {
                param.put("month", String.valueOf(currentMonth));
            }
        }
        // A refresh always restarts at page 1.
        param.put("_p", "1.20");
        param.put("pk_corp", pkid);
        presenter.refreshData(param);
    }

    @Override
    public void loadMore() {
        Map<String, String> param = new HashMap<>();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // The cast expects the wrapped adapter that showStudentData installed with the first
        // result.
        HeaderAndFooterRecyclerViewAdapter realAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
        StudentReportAdapter innerAdapter = (StudentReportAdapter) realAdapter.getInnerAdapter();
        param.put("year", String.valueOf(innerAdapter.getCurrentYear()));
        int currentMonth = innerAdapter.getCurrentMonth();
        if (currentMonth > 0 && currentMonth < 13) {
            param.put("month", String.valueOf(currentMonth));
        }
        // This requests the next page: with currentPage 2 it sends "3.20".
        param.put("_p", (currentPage + 1) + ".20");
        param.put("pk_corp", pkid);
        presenter.loadMore(param);
    }

    @Override
    public void onTimeChange(int year, int month) {
        Map<String, String> param = new HashMap<>();
        param.put("year", String.valueOf(year));
        // The same 1..12 guard applies here; a year or month change goes through initData and
        // starts again at page 1, like the first load.
        if (month > 0 && month < 13) {
            param.put("month", String.valueOf(month));
        }
        param.put("_p", "1.20");
        param.put("pk_corp", pkid);
        presenter.initData(param);
    }
}
