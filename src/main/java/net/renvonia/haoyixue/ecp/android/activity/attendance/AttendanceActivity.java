/*
 * Shows the attendance rate passed in by the caller and a list of attendance records for one
 * workshop. initdata reads the ids and the attendance ratio from the intent, fills the header
 * right away, then asks AttendancePresenter for the workshop's records. showSuccess either shows
 * an empty-state label or builds the list with this activity as the item-click handler. A tapped
 * record opens SignInformationActivity with its title, its own pkid and the workshop id.
 */
package net.renvonia.haoyixue.ecp.android.activity.attendance;

import android.content.Intent;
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
import net.renvonia.haoyixue.ecp.android.activity.signinformation.SignInformationActivity;
import net.renvonia.haoyixue.ecp.android.adapter.AttendanceAdapter;
import net.renvonia.haoyixue.ecp.android.bean.AttendanceBean;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

public class AttendanceActivity extends BaseActivity implements AtteandanceContract.View, AttendanceAdapter.OnitemClicks{

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.card_title)
    TextView cardTitle;
    @BindView(R.id.recycler_attend)
    RecyclerView recyclerAttend;
    @BindView(R.id.tv_rate_attandence)
    TextView tvRateAttandence;
    @BindView(R.id.tv_rate_percents)
    TextView tvRatePercents;
    @BindView(R.id.tv_nulldata)
    TextView tvNulldata;
    int pkid;
    /**
     * Only the workshop id is sent to the presenter; it is also forwarded when a record is opened.
     */
    int pk_workshop;
    /**
     * 出勤率
     */
    double attend;

    AttendancePresenter presenter;
    AttendanceBean.DataBean data;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attandence);
        ButterKnife.bind(this);
        initdata();
    }

    void initdata(){
        //get传递  出勤率
        pkid = getIntent().getIntExtra("pkid", 0);
        pk_workshop = getIntent().getIntExtra("pk_workshop", 0);
        // Defaults to 0, which shows "0%" when the caller passes no ratio.
        attend = getIntent().getDoubleExtra("attend", 0);

        tvRateAttandence.setText("线下培训班签到人数+总考试记录数+在线课程学习人数+总实操记录数");
        // Same truncating conversion as the caller: 0.92 shows as "92%", 0.999 as "99%".
        tvRatePercents.setText("出勤率："+(int)(100*attend)+"%");
        // The header is filled before the request, so the rate is visible while the records load.
        presenter = new AttendancePresenter(this);
        //请求数据
        presenter.getdata(pk_workshop);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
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
        ToastUtil.showMessage(message);
    }

    @Override
    public void showSuccess(AttendanceBean result) {
        data = result.getData();
        // A null data object, a null list and an empty list all lead to the same empty state: list
        // hidden, placeholder shown.
        if (data == null || data.getRecordList() == null || data.getRecordList().size() == 0) {
            recyclerAttend.setVisibility(View.GONE);
            tvNulldata.setVisibility(View.VISIBLE);
        } else {
            AttendanceAdapter adapter = new AttendanceAdapter(this, data.getRecordList());
            recyclerAttend.setLayoutManager(new LinearLayoutManager(this));
            recyclerAttend.setAdapter(adapter);
            // Registers this activity, so item taps arrive in click(position).
            adapter.setOnitemClicks(this);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void click(int position) {
        // Clicks can only come from the adapter built in showSuccess, so data and its record list
        // are already set here.
        List<AttendanceBean.DataBean.RecordListBean> recordList = data.getRecordList();
        AttendanceBean.DataBean.RecordListBean recordListBean = recordList.get(position);
        Intent it = new Intent(this, SignInformationActivity.class);
        it.putExtra("title", recordListBean.getTitle());
        // The record's own pkid is sent, not the pkid this screen received.
        it.putExtra("pkid", recordListBean.getPkid());
        it.putExtra("pk_workshop",pk_workshop);
        startActivity(it);
    }
}
