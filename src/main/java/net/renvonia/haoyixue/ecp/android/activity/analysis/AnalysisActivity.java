/*
 * Shows summary statistics for one workshop and lists its scheduled exams. On creation it reads
 * the chatroom and workshop ids from the launching intent and asks AnalysisPresenter to load data
 * for the workshop; results come back through the contract callbacks. showSuccess stores the
 * returned data, fills the four summary labels and builds the exam list, whose item clicks open
 * ExamManageActivity only when the permission check passes. Tapping the attendance label forwards
 * the stored attendance ratio and both ids to AttendanceActivity, so it needs showSuccess to have
 * stored data first.
 */
package net.renvonia.haoyixue.ecp.android.activity.analysis;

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
import net.renvonia.haoyixue.ecp.android.activity.attendance.AttendanceActivity;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.activity.exammanage.ExamManageActivity;
import net.renvonia.haoyixue.ecp.android.adapter.AnalysisAdapter;
import net.renvonia.haoyixue.ecp.android.bean.AnalysisBean;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

public class AnalysisActivity extends BaseActivity implements AnalysisContract.View {

    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_usercount)
    TextView tvUsercount;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    @BindView(R.id.complete)
    TextView complete;
    /**
     * Read from the "pk_chatroom" extra but passed on to AttendanceActivity under the key "pkid".
     */
    int pkid;
    int pk_workshop;
    AnalysisPresenter presenter;
    /**
     * Set only in showSuccess and read again when the attendance label is tapped.
     */
    AnalysisBean.DataBean data;
    /**
     * Any nonzero value grants exam access on its own, in addition to the admin and manager
     * checks.
     */
    private int quanxian;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis);
        ButterKnife.bind(this);
        initdata();
    }

    private void initdata() {
        // Both ids fall back to 0 when the launching intent lacks the extra.
        pkid = getIntent().getIntExtra("pk_chatroom", 0);
        pk_workshop = getIntent().getIntExtra("pk_workshop", 0);
        quanxian = getIntent().getIntExtra("quanxian", 0);
        presenter = new AnalysisPresenter(this);
        // The reply arrives later through showSuccess or showErrorMessage, with showloading and
        // hideloading around it.
        presenter.getdata(pk_workshop);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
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
    public void showSuccess(AnalysisBean result) {
        data = result.getData();

        tvUsercount.setText("总人数：" + data.getChatmembers());
        // The attendance ratio is scaled to a percentage and truncated by the int cast, e.g. 0.857
        // becomes 85.7 and shows as "85%".
        tv01.setText("出勤率\n" + (int) (100 * data.getAttendance()) + "%");
        tv02.setText("平均学时\n" + data.getAvgCourseLength() + "分钟");
        tv03.setText("总学时\n" + data.getCourseLength() + "分钟");

        // Final so the click listener below can capture it; adapter positions index straight into
        // this same list.
        final List<AnalysisBean.DataBean.SchedultExamBean> schedultExam = data.getSchedultExam();
        AnalysisAdapter adapter = new AnalysisAdapter(this, schedultExam);
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        recyclerList.setAdapter(adapter);
        adapter.setOnitemclick(new AnalysisAdapter.onItemClick() {
            @Override
            public void onclick(int postion) {
                // Access is granted by a nonzero quanxian or by the admin or manager flag in
                // shared preferences; otherwise only a "no permission" toast is shown.
                if (quanxian!=0||SharedPreferencesUtil.ifAdmin(AnalysisActivity.this)||SharedPreferencesUtil.ifManager(AnalysisActivity.this)) {
                    Intent it = new Intent(AnalysisActivity.this, ExamManageActivity.class);
                    // Type 0 plus the paper id, arrangement id and arrangement name of the tapped
                    // exam are what ExamManageActivity receives.
                    it.putExtra("type", 0);
                    it.putExtra("pk_paper", schedultExam.get(postion).getPk_paper());
                    it.putExtra("exam_id", schedultExam.get(postion).getPk_arrange());
                    it.putExtra("exam_name", schedultExam.get(postion).getArrange_name());
                    startActivity(it);
                }else {
                    ToastUtil.showMessage("没有权限");
                }
            }
        });
    }

    @OnClick({R.id.btnBack, R.id.tv_01})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tv_01:
                if (data == null) {
                    break;
                }
                Intent it = new Intent(this,AttendanceActivity.class);
                it.putExtra("pkid",pkid);
                // Sent as a double; AttendanceActivity reads it back with getDoubleExtra under the
                // same "attend" key.
                it.putExtra("attend", data.getAttendance());

                it.putExtra("pk_workshop",pk_workshop);
                startActivity(it);
                //跳转到出勤率页面
                break;
        }
    }
}
