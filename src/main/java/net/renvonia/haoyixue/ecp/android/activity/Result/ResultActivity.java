/*
 * Shows a list of result folders and, for one state, their totals of works and votes. onCreate
 * reads the title and the "statecrazy" extra from the intent and creates a ResultPresenter with
 * this activity as its view. The presenter then calls back into showloading, hideloading,
 * showDataResult or showErroMessage. Pull-to-refresh repeats the same load with refresh_tag set,
 * so the callback knows to stop the refresh header. The back button finishes the screen and the
 * add button opens InsertFolderActivity.
 */
package net.renvonia.haoyixue.ecp.android.activity.Result;

import android.content.Intent;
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

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.activity.insertfolder.InsertFolderActivity;
import net.renvonia.haoyixue.ecp.android.adapter.ResultFolderAdapter;
import net.renvonia.haoyixue.ecp.android.bean.ResultDetails;
import net.renvonia.haoyixue.ecp.android.bean.ResultFolder;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

public class ResultActivity extends BaseActivity implements ResultContract.View{
    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.recycler_result)
    RecyclerView recyclerResult;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_result_number)
    TextView tvResultNumber;
    @BindView(R.id.tv_poll_number)
    TextView tvPollNumber;
    @BindView(R.id.linear_number)
    LinearLayout linearNumber;
    @BindView(R.id.insert_result_folder)
    TextView insertResultFolder;
    @BindView(R.id.refresh_result_detailss)
    TwinklingRefreshLayout refreshResultDetailss;
    /**
     * Created once in onCreate and reused by pull-to-refresh, so both loads report to this
     * activity.
     */
    ResultPresenter presenter;
    /**
     * Taken from the intent; it must be present, since equals is called on it without a null
     * check.
     */
    String state;
    /**
     * 1 while a pull-to-refresh is pending and 0 otherwise; both result callbacks reset it.
     */
    int refresh_tag=0;
    /**
     * Totals from the latest list, recalculated on every successful response.
     */
    int resultcount,thumpcount;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_s);
        ButterKnife.bind(this);
        String titlename = getIntent().getStringExtra("title");
        title.setText(titlename);
        state = getIntent().getStringExtra("statecrazy");
        presenter = new ResultPresenter(this);
        // "statenull" selects loadDatas; any other value is passed to loadDatarefs as its filter.
        if(!state.equals("statenull")){
            presenter.loadDatarefs("1.50",state);
        }
        else{
            presenter.loadDatas("1.50");
        }
        // Only "MWRK" shows the totals row, and the add-folder button appears only when the user
        // is also an admin.
        if (state.equals("MWRK")){
            linearNumber.setVisibility(View.VISIBLE);
            boolean ifAdmin = SharedPreferencesUtil.ifAdmin(this);
            if (ifAdmin){
                insertResultFolder.setVisibility(View.VISIBLE);
            }
            else {
                insertResultFolder.setVisibility(View.GONE);
            }
        }
        else {
            linearNumber.setVisibility(View.GONE);
            insertResultFolder.setVisibility(View.GONE);
        }
        // Load-more is turned off, so the only gesture is pull-down refresh.
        refreshResultDetailss.setEnableLoadmore(false);
        refreshResultDetailss.setHeaderView(new ProgressLayout(this));
        refreshResultDetailss.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Set before the load starts, so the response can finish the refresh header.
                refresh_tag=1;
                if(!state.equals("statenull")){
                    presenter.loadDatarefs("1.50",state);
                }
                else{
                    presenter.loadDatas("1.50");
                }
            }
        });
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
    public void showDataResult(ResultFolder result) {
        // The first load from onCreate never started the header, so it is finished only for a
        // pull-to-refresh.
        if (refresh_tag==1){
            refreshResultDetailss.finishRefreshing();
        }
        refresh_tag=0;
        ResultFolder.DataBean data = result.getData();
        List<ResultFolder.DataBean.RecordListBean> recordList = data.getRecordList();
        // A new layout manager and adapter are installed on every response, replacing the whole
        // list rather than updating it.
        recyclerResult.setLayoutManager(new LinearLayoutManager(this));
        recyclerResult.setAdapter(new ResultFolderAdapter(this,recordList,state));
        // getCount is skipped for an empty list, so both totals are zeroed here and earlier
        // numbers do not remain.
        if(recordList.size()>0){
            getCount(recordList);
        }
        else{
            resultcount=0;
            thumpcount=0;
        }
        tvResultNumber.setText("总作品数："+resultcount);
        tvPollNumber.setText("本月投票数："+thumpcount);
    }

    @Override
    public void showDataResultDetail(ResultDetails result) {

    }

    @Override
    public void showErroMessage(String message) {
        // Errors also end a pending refresh; without this the header would keep spinning.
        if (refresh_tag==1){
            refreshResultDetailss.finishRefreshing();
        }
        refresh_tag=0;
        ToastUtil.showMessage(message);
    }

    @OnClick({R.id.btnBack, R.id.insert_result_folder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.insert_result_folder:
                Intent it  = new Intent(this, InsertFolderActivity.class);
                // Passes 0 under "edit" to the opened screen.
                it.putExtra("edit",0);
                startActivity(it);
                break;
        }
    }

    /**
     * Sums count and thumbs-up count over all records; for example records (3, 2) and (5, 4) give
     * 8 works and 6 votes.
     */
    private void getCount(List<ResultFolder.DataBean.RecordListBean> recordList) {
        int resultss = 0, thumpss = 0;
        for (ResultFolder.DataBean.RecordListBean recordbean : recordList) {
            // 作品数与点赞数累加
            resultss += recordbean.getCount();
            thumpss += recordbean.getThumbupcount();
        }
        // Both fields are assigned only after the loop, so they never hold a partial sum.
        resultcount=resultss;
        thumpcount=thumpss;
    }
}
