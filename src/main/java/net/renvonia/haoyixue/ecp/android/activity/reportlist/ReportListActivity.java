/*
 * Shows the list of score-management reports, loading page 1 through the presenter when the screen
 * opens and again when the refresh text is tapped. The presenter calls back showReport or
 * showErrorMessage, and each of these switches between the list and the refresh prompt. Tapping a
 * report builds a web address and opens it in H5Activity.
 */
package net.renvonia.haoyixue.ecp.android.activity.reportlist;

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
import net.renvonia.haoyixue.ecp.android.activity.H5Activity;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.adapter.ReportListAdapter;
import net.renvonia.haoyixue.ecp.android.bean.ReportlistBean;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

//成绩管理报表页面
public class ReportListActivity extends BaseActivity implements ReportListContract.View, ReportListAdapter.onItemClick_report {

    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_reports)
    RecyclerView recyclerReports;
    @BindView(R.id.linear_show)
    LinearLayout linearShow;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;

    /**
     * Created in init and detached in onDestroy.
     */
    ReportListPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reportlist);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        String titles = getIntent().getStringExtra("title");
        // The "title" extra is set as it is, even when it is missing.
        title.setText(titles);

        presenter = new ReportListPresenter(this);
        // The first request is always for page 1.
        presenter.getReportlist(1);
    }

    @OnClick({R.id.btnBack, R.id.tv_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            // The refresh text repeats the first request, page 1.
            case R.id.tv_refresh: {
                presenter.getReportlist(1);
            }
            break;
        }
    }

    @Override
    public void showloading() {
        showMask();//显示加载界面
    }

    @Override
    public void hideloading() {
        hideMask();//隐藏加载界面
    }


    @Override
    public void showReport(ReportlistBean result) {
        //可以进行展示了
        List<ReportlistBean.DataBean> data = result.getData();
        // A null or empty data list gets the same screen as an error: the list is hidden and the
        // refresh prompt is shown.
        if (data != null && data.size() > 0) {
            linearShow.setVisibility(View.VISIBLE);
            tvRefresh.setVisibility(View.GONE);
            // Each successful result builds a new layout manager and adapter, replacing any list
            // shown before.
            recyclerReports.setLayoutManager(new LinearLayoutManager(this));
            ReportListAdapter reportListAdapter = new ReportListAdapter(this, data);
            reportListAdapter.setOnItemClick_report(this);
            recyclerReports.setAdapter(reportListAdapter);
        } else {
            linearShow.setVisibility(View.GONE);
            tvRefresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // Errors hide the list and show the refresh prompt, so the user can retry with tv_refresh.
        linearShow.setVisibility(View.GONE);
        tvRefresh.setVisibility(View.VISIBLE);
        ToastUtil.showMessage(message);
    }

    /***
     * 点击进入报表详情
     *
     * @param url
     */
    @Override
    public void onclick(String url, String replacename) {
        String report_url = "https://".concat(url) + "&ck=".concat(SharedPreferencesUtil.getCK(this));
        H5Activity.start(this, report_url, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }
}
