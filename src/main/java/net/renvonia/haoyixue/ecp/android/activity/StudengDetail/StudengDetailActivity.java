/*
 * Shows one class member's detail screen. onCreate reads the permission flag, member id and avatar
 * URL from the launching intent, then asks StudentDetailPresenter to load the member. The
 * presenter calls back into showDetailData, which stores the result in resultstudent and fills the
 * name, group, points, sign-in, position and role views. Click handlers read resultstudent to open
 * the calendar, point and position screens, or to have the presenter remove the member or change
 * its role, so they depend on a load having finished. Presenter outcomes return through the
 * contract callbacks, which show toasts, reload or close the screen.
 */
package net.renvonia.haoyixue.ecp.android.activity.StudengDetail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.InserUserPoint.InsterUserPointActivity;
import net.renvonia.haoyixue.ecp.android.activity.RankManage.RankManageActivity;
import net.renvonia.haoyixue.ecp.android.activity.StudentCalendar.StudentCalendarActivity;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.adapter.DetailpointAdapter;
import net.renvonia.haoyixue.ecp.android.bean.StudentDetail;
import net.renvonia.haoyixue.ecp.android.utils.DialogUtil;
import net.renvonia.haoyixue.ecp.android.utils.ImageLoaderUtils;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;
import net.renvonia.haoyixue.ecp.android.widget.CircularImageView;

public class StudengDetailActivity extends BaseActivity implements StudentDetailContract.View {
    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.liear_01)
    LinearLayout liear01;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_detailgroups)
    TextView tvDetailgroups;
    @BindView(R.id.tv_detailjifen)
    TextView tvDetailjifen;
    @BindView(R.id.tv_detailjob)
    TextView tvDetailjob;
    @BindView(R.id.tv_detailreg)
    TextView tvDetailreg;
    @BindView(R.id.recycler_detail)
    RecyclerView recyclerDetail;

    @BindView(R.id.group_delte)
    TextView groupDelte;

    @BindView(R.id.class_delete)
    TextView classDelete;
    @BindView(R.id.tv_detailnames)
    TextView tvDetailnames;
    @BindView(R.id.tv_detailjuese)
    TextView tvDetailjuese;
    @BindView(R.id.img_head)
    CircularImageView imgHead;

    /**
     * Rebuilt on each role-row click with three labels whose positions match the role codes 5, 4
     * and 3 used in showChooseCollegeDialog.
     */
    List<String> liststring;
    StudentDetailPresenter presenter;
    @BindView(R.id.tv_isjifen)
    TextView tvIsjifen;
    @BindView(R.id.tv_yincangjifen)
    TextView tvYincangjifen;
    @BindView(R.id.insert_userpoint)
    TextView insertUserpoint;

    /**
     * Member id from the detailid extra, defaulting to 0; used for the first load and for every
     * reload in onResume and after a role change.
     */
    int detailpkid;

    /**
     * Null until showDetailData runs; every click case except back and the position text
     * dereferences it.
     */
    StudentDetail.DataBean resultstudent;
    /**
     * Permission flag from the quanxian extra, default false; controls the action buttons and
     * gates the calendar, role and position screens.
     */
    boolean ifcan;

    String imgurl;
    /**
     * Read from the pk_group extra with a default of -1.
     */
    int pk_group;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studeng_detail);
        ButterKnife.bind(this);
        ifcan = getIntent().getBooleanExtra("quanxian", false);

        // Vertical scrolling is switched off on the points list before it gets its layout manager.
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(StudengDetailActivity.this);
        linearLayoutManager.setScrollEnabled(false);
        recyclerDetail.setLayoutManager(linearLayoutManager);
        pk_group = getIntent().getIntExtra("pk_group",-1);
        // Action buttons follow the permission flag here; showDetailData can still hide the
        // group-removal button when the member has no group.
        if (ifcan) {
            insertUserpoint.setVisibility(View.VISIBLE);
            classDelete.setVisibility(View.VISIBLE);
            groupDelte.setVisibility(View.VISIBLE);
        } else {
            insertUserpoint.setVisibility(View.GONE);
            groupDelte.setVisibility(View.GONE);
            classDelete.setVisibility(View.GONE);
        }
    detailpkid = getIntent().getIntExtra("detailid",0);

        imgurl =getIntent().getStringExtra("imgurl");
        presenter = new StudentDetailPresenter(this);
        // onResume also loads, and it runs right after onCreate, so opening the screen issues two
        // load requests for the same id.
        presenter.loadData(detailpkid);
        ImageLoaderUtils.loadCircleImageIntoCircle(this,imgurl,R.drawable.avartar_male_ss,imgHead);

        // Without permission, the icons on the position, role and sign-in rows are cleared.
        if (!ifcan) {
            tvDetailjob.setCompoundDrawables(null,null,null,null);
            tvDetailjuese.setCompoundDrawables(null,null,null,null);
            tvDetailreg.setCompoundDrawables(null,null,null,null);
        }


    }

    /**
     * Changes the margins only when the view's layout params support margins, and does nothing
     * otherwise; requestLayout makes the new values apply on the next layout pass.
     */
    public void margin(View v, int l, int t, int r, int b) {
        if(v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);

            v.requestLayout();
        }
    }


    /**
     * Single handler for all bound clicks, dispatched by view id.
     */
    @OnClick({R.id.btnBack,R.id.tv_detailjob, R.id.tv_detailreg,R.id.group_delte,R.id.class_delete, R.id.insert_userpoint,R.id.relative_juese,R.id.relative_zhiwu})
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tv_detailjob:
                break;
            // The calendar intent is built in every case but only started when ifcan is true.
            case R.id.tv_detailreg:
                Intent it = new Intent(this, StudentCalendarActivity.class);
                it.putExtra("pk_person", resultstudent.getMember().getPk_person());
                it.putExtra("pkname", resultstudent.getMember().getNickname());
                if (ifcan) {
                    startActivity(it);
                }
                break;
            // The removal request is sent from the listener's cancel callback, while confirm only
            // dismisses the dialog; success comes back in showremovegroup.
            case R.id.group_delte:
                DialogUtil.showAlterDialog(this, "是否确认移除", "再想想", "确认", new DialogUtil.ClickListener() {
                    @Override
                    public void confirm(Dialog dialog) {
                        dialog.dismiss();

                    }

                    @Override
                    public void cancel(Dialog dialog) {
                        presenter.removegroup(resultstudent.getMember().getPkid());
                        dialog.dismiss();
                    }
                });
                break;
            // Same dialog wiring as group removal but calls removeclass; success comes back in
            // showremoveclass.
            case R.id.class_delete:
                DialogUtil.showAlterDialog(this, "是否确认移除", "再想想", "确认", new DialogUtil.ClickListener() {
                    @Override
                    public void confirm(Dialog dialog) {
                        dialog.dismiss();

                    }

                    @Override
                    public void cancel(Dialog dialog) {
                        presenter.removeclass(resultstudent.getMember().getPkid());
                        dialog.dismiss();
                    }
                });
                break;
            // Sends the member's pk_person, not its pkid, under the pkid key.
            case R.id.insert_userpoint:
                //加分
                Intent its = new Intent(StudengDetailActivity.this,InsterUserPointActivity.class);
                its.putExtra("pkid",resultstudent.getMember().getPk_person());
                startActivity(its);
                break;
            // List order must match the mapping in showChooseCollegeDialog: position 0 to code 5,
            // 1 to 4, 2 to 3.
            case R.id.relative_juese:
                liststring = new ArrayList<>();
                //添加选择器的数据
                liststring.add("班主任");
                liststring.add("群主");
                liststring.add("讲师");
                if (ifcan) {
                    showChooseCollegeDialog(liststring);
                }
                break;
            // Passes the member pkid and current position, or 无 when there is none;
            // StudentUpdateActivity leaves its field empty for 无.
            case R.id.relative_zhiwu:
                Intent its1 = new Intent(StudengDetailActivity.this,StudentUpdateActivity.class);
                its1.putExtra("pkid",resultstudent.getMember().getPkid());
                if(resultstudent.getMember().getClass_role() != null) {
                    its1.putExtra("zhiwu",resultstudent.getMember().getClass_role());
                }
                else {
                    its1.putExtra("zhiwu","无");
                }
                if (ifcan){
                    startActivity(its1);
                }
                break;
            default:
                break;
        }
    }



    /**
     * Called by the presenter after each load. It caches result.getData() for the click handlers,
     * then fills every row.
     */
    @Override
    public void showDetailData(StudentDetail result) {
        resultstudent = result.getData();
        title.setText(resultstudent.getMember().getNickname());
        tvDetailnames.setText(resultstudent.getMember().getNickname());
        // A missing group shows 无 and hides the group-removal button, overriding the
        // permission-based visibility set in onCreate.
        if(resultstudent.getMember().getGroupname() != null) {
            tvDetailgroups.setText(resultstudent.getMember().getGroupname());
        }
       else {
            tvDetailgroups.setText("无");
            groupDelte.setVisibility(View.GONE);
        }
        // The point value is cast to int before display, so any fractional part is dropped toward
        // zero; for example, 12.7 shows as 12分.
        tvDetailjifen.setText((int)resultstudent.getMember().getPoint() + "分");
        tvDetailreg.setText(resultstudent.getMember().getUnsigned_times() + "次未签到");
        List<StudentDetail.DataBean.PointsBean> listpoint = resultstudent.getPoints();
        // Both branches attach a new adapter with the same list. Only tvYincangjifen differs: it
        // is shown when there is at least one entry.
        if (listpoint.size() >0 ) {
            tvYincangjifen.setVisibility(View.VISIBLE);
            recyclerDetail.setAdapter(new DetailpointAdapter(this, listpoint,ifcan,resultstudent.getMember().getPk_person()));
        }
        else {
            tvYincangjifen.setVisibility(View.GONE);
            recyclerDetail.setAdapter(new DetailpointAdapter(this, listpoint,ifcan,resultstudent.getMember().getPk_person()));
        }
        if (resultstudent.getMember().getClass_role() != null) {
            tvDetailjob.setText(resultstudent.getMember().getClass_role());
        }
        else {
            tvDetailjob.setText("无");
        }
        // Role codes 5, 4, 3 and 2 map to fixed labels; any other value, such as 0 or 1, shows as
        // an ordinary member.
        if (resultstudent.getMember().getMember_role() == 5) {
            tvDetailjuese.setText("班主任");
        }
        else if (resultstudent.getMember().getMember_role() == 4){
            tvDetailjuese.setText("群主");
        }
        else if (resultstudent.getMember().getMember_role() == 3){
            tvDetailjuese.setText("讲师");
        }
        else if (resultstudent.getMember().getMember_role() == 2){
            tvDetailjuese.setText("机器人");
        }
        else {
            tvDetailjuese.setText("普通成员");
        }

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
    public void showsuccess() {

    }

    /**
     * Reloads on every return, so changes made in the point, calendar or position screens appear
     * when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadData(detailpkid);
    }

    @Override
    public void showErrMessage(String errmessage) {
        ToastUtil.showMessage(errmessage);

    }

    /**
     * Closes the screen after the member is removed from the group.
     */
    @Override
    public void showremovegroup() {
        ToastUtil.showMessage("删除成功");
        finish();
    }

    /**
     * If the removed member's pkid equals the stored admin id, the task is cleared and
     * RankManageActivity starts as its new root; otherwise only this screen closes.
     */
    @Override
    public void showremoveclass() {
        ToastUtil.showMessage("删除成功");
        int adminid = SharedPreferencesUtil.getadminid(this);
        if (resultstudent.getMember().getPkid() == adminid) {
            Intent it = new Intent(this, RankManageActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(it);
        }
        else {
            finish();
        }
    }

    /**
     * Reloads after a role change so the role label shows the new code.
     */
    @Override
    public void updatejobsuccess() {
        ToastUtil.showMessage("修改成功");
        presenter.loadData(detailpkid);
    }

    @Override
    public void updatezhiwusuccess() {

    }


    /**
     * Maps the chosen row to a role code (0 to 5, 1 to 4, 2 to 3) and sends it with the member
     * pkid. Any other position only cancels the dialog, which each click does first anyway.
     */
    private void showChooseCollegeDialog(List<String> message) {
        DialogUtil.DialogParamListener listener = new DialogUtil.DialogParamListener() {
            @Override
            public void positionClick(Dialog dialog, int position) {
                dialog.cancel();
                if (position == 0) {
                    int job = 5;
                    presenter.updatejobs(resultstudent.getMember().getPkid(), job);

                } else if (position == 1) {
                    int job = 4;
                    presenter.updatejobs(resultstudent.getMember().getPkid(), job);

                } else if (position == 2) {
                    int job = 3;
                    presenter.updatejobs(resultstudent.getMember().getPkid(), job);

                }
            }

            @Override
            public void cancelClick(Dialog dialog) {
                dialog.cancel();
            }
        };
        DialogUtil.showVerticalVariableParameter(this, message, listener);

    }

    // Layout manager whose vertical scrolling can be switched off
    public class CustomLinearLayoutManager extends LinearLayoutManager {
        private boolean isScrollEnabled = true;
        public CustomLinearLayoutManager(Context context) {
            super(context);
        }
        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically() {
            // Scrolling requires both the flag and the base manager's own check, so with the flag
            // false the list never scrolls vertically through this manager.
            return isScrollEnabled && super.canScrollVertically();
        }
    }

}
