/*
 * Shows either the whole chat room's members, or one group's members with its point total and
 * point items, depending on the pk_group extra. A value of 0 selects the room-wide view, loaded
 * through GroupPresenter.loadData; any other value selects the group view, loaded through
 * loadMembersUser. Results come back through the GroupContract.View methods, which set adapters on
 * two RecyclerViews whose layout manager has scrolling turned off. The quanxian extra, held in
 * ifcan, decides which editing controls show and is passed to the adapters. The click handlers
 * open the add-points, rename and add-member screens or delete the group, and onResume reloads the
 * data so those changes appear on return.
 */
package net.renvonia.haoyixue.ecp.android.activity.Group;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.InsertGroupPoint.InsertGroupPointActivity;
import net.renvonia.haoyixue.ecp.android.activity.InsertStudent.InsertStudentAllActivity;
import net.renvonia.haoyixue.ecp.android.activity.InsertStudent.InsertStudentGroupActivity;
import net.renvonia.haoyixue.ecp.android.activity.InsterGroup.UpdateGroupTitleActivity;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.adapter.GroupPoingAdapter;
import net.renvonia.haoyixue.ecp.android.adapter.MemberAdapter;
import net.renvonia.haoyixue.ecp.android.adapter.MembersUserAdapter;
import net.renvonia.haoyixue.ecp.android.bean.Members;
import net.renvonia.haoyixue.ecp.android.bean.MembersUser;
import net.renvonia.haoyixue.ecp.android.utils.DialogUtil;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

/**
 * 聊天组
 */
public class GroupActivity extends BaseActivity implements GroupContract.View {

    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.is_linear)
    LinearLayout isLinear;
    @BindView(R.id.recycle_group)
    RecyclerView recycleGroup;
    @BindView(R.id.tv_groupname)
    TextView tvGroupname;
    @BindView(R.id.tv_grouppoint)
    TextView tvGrouppoint;
    @BindView(R.id.recycler_grouppointss)
    RecyclerView recyclerGrouppointss;
    @BindView(R.id.rela_layoutst)
    RelativeLayout relaLayoutst;
    @BindView(R.id.insert_pointxiangmus)
    TextView insertPointxiangmus;
    @BindView(R.id.insert_groupuser)
    TextView insertGroupuser;
    @BindView(R.id.delete_group)
    TextView deleteGroup;
    //小组，为0时表示总群
    int pk_group;
    //总群
    int pk_chatroom;
    private GroupPresenter presenter;
    CustomLinearLayoutManager linearLayoutManager;
    /**
     * Starting total from the grouppoints extra. It is shown until showMembersUser replaces it
     * with the group_point value from the server.
     */
    int sumpoint;
    /**
     * Not read here; it is passed unchanged to UpdateGroupTitleActivity when the group name is
     * tapped.
     */
    int position;
    //可控权限判断
    boolean ifcan = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_s);
        ButterKnife.bind(this);
        ifcan = getIntent().getBooleanExtra("quanxian", false);
        sumpoint = getIntent().getIntExtra("grouppoints", 0);
        position = getIntent().getIntExtra("position",0);
        tvGrouppoint.setText("积分项目（总积分" + sumpoint + "分）");
        linearLayoutManager = new CustomLinearLayoutManager(this);
        // Scrolling is switched off for the member list through CustomLinearLayoutManager.
        linearLayoutManager.setScrollEnabled(false);
        recycleGroup.setLayoutManager(linearLayoutManager);
        presenter = new GroupPresenter(this);
        pk_group = getIntent().getIntExtra("pk_group", 0);
        pk_chatroom = getIntent().getIntExtra("pk_chatroom", 0);
        // In the room-wide branch only the add-points control is hidden. The delete and add-member
        // controls keep the visibility the layout gives them, and relaLayoutst is made visible
        // only in the group branch.
        if (pk_group == 0) {
            isLinear.setVisibility(View.GONE);
            presenter.loadData(pk_chatroom);
            insertPointxiangmus.setVisibility(View.GONE);
        } else {
            isLinear.setVisibility(View.VISIBLE);
            relaLayoutst.setVisibility(View.VISIBLE);
            insertPointxiangmus.setVisibility(View.VISIBLE);
            // Without the quanxian permission, the add-points and delete controls are hidden in
            // the group view. Renaming is refused in the click handler instead.
            if(!ifcan){
                insertPointxiangmus.setVisibility(View.GONE);
                deleteGroup.setVisibility(View.GONE);
            }
            // The name from the groupname extra is shown at once and later replaced by the
            // server's name in showMembersUser.
            String groups = getIntent().getStringExtra("groupname");
            tvGroupname.setText(groups);
            title.setText("小组成员");
            presenter.loadMembersUser(pk_group);
        }

    }


    @Override
    public void showData(Members result, boolean isCache) {
        List<Members.DataBean> data = result.getData();
        // Room-wide members use MemberAdapter, while the group view puts a MembersUserAdapter on
        // the same RecyclerView.
        recycleGroup.setAdapter(new MemberAdapter(this, data,ifcan));
    }

    @Override
    public void showErrorView() {

    }

    /**
     * Only set by `showMembersUser`. The add-points and group-name click handlers use the group id
     * and the shown name instead, so they work before the group detail has loaded. In the
     * room-wide case (`pk_group` 0) those controls are hidden.
     */
    MembersUser.DataBean data;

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
    public void showonsuccess() {

    }

    @Override
    public void showMembersUser(MembersUser results) {
        data = results.getData();
//显示总积分
        tvGrouppoint.setText("积分项目（总积分" + ((int) data.getChatgroup().getGroup_point())  + "分）");
//显示群名
        tvGroupname.setText(data.getChatgroup().getGroupname());
        recycleGroup.setAdapter(new MembersUserAdapter(this, data.getMembers(),ifcan));
        // Both branches install the same scroll-locked layout manager and GroupPoingAdapter. They
        // differ only in the points header: a group with zero point items hides the header, but
        // the empty adapter is still installed.
        if (data.getPoints().size() != 0) {
            tvGrouppoint.setVisibility(View.VISIBLE);
            CustomLinearLayoutManager linearLayoutManagers = new CustomLinearLayoutManager(this);
            linearLayoutManagers.setScrollEnabled(false);
            recyclerGrouppointss.setLayoutManager(linearLayoutManagers);
            recyclerGrouppointss.setAdapter(new GroupPoingAdapter(this, data.getPoints(), ifcan,data.getChatgroup().getPkid()));
        } else {
            tvGrouppoint.setVisibility(View.GONE);
            CustomLinearLayoutManager linearLayoutManagers = new CustomLinearLayoutManager(this);
            linearLayoutManagers.setScrollEnabled(false);
            recyclerGrouppointss.setLayoutManager(linearLayoutManagers);
            recyclerGrouppointss.setAdapter(new GroupPoingAdapter(this, data.getPoints(), ifcan,data.getChatgroup().getPkid()));
        }
    }

    @Override
    public void showDeleteSuccess() {
        // A successful delete closes this screen after the toast.
        ToastUtil.showMessage("删除成功");
        finish();
    }

    @OnClick({R.id.btnBack, R.id.insert_pointxiangmus, R.id.delete_group, R.id.tv_groupname, R.id.insert_groupuser})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.insert_pointxiangmus:
                if (ifcan) {
                    Intent it = new Intent(this, InsertGroupPointActivity.class);
                    it.putExtra("pkid", pk_group);
                    startActivity(it);
                }
                break;
            case R.id.delete_group:
                // The deleteGroup call sits in the listener's cancel callback, while confirm only
                // dismisses the dialog. Which button fires which callback is decided inside
                // DialogUtil.
                DialogUtil.showAlterDialog(this, "是否确认删除？", "再想想", "确认", new DialogUtil.ClickListener() {
                    @Override
                    public void confirm(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void cancel(Dialog dialog) {
                        // The room id is passed first and the group id second, matching
                        // deleteGroup's parameter order.
                        presenter.deleteGroup(pk_chatroom, pk_group);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_groupname:
                if(ifcan){
                    Intent it = new Intent(this, UpdateGroupTitleActivity.class);
                    it.putExtra("position",position);
                    it.putExtra("pkid",pk_group);
                    it.putExtra("title",tvGroupname.getText().toString());
                    startActivity(it);
                }else{
                    ToastUtil.showMessage("您没有该权限");
                }
                break;

            case R.id.insert_groupuser:
                // The same button adds members to the whole room when pk_group is 0 and to the
                // current group otherwise. The group screen receives both ids.
                if (pk_group == 0) {
                    //添加班级全局成员
                    Intent it = new Intent(this, InsertStudentAllActivity.class);
                    it.putExtra("pk_chatroom", pk_chatroom);
                    startActivity(it);
                } else {
                    //添加小组用户
                    Intent it = new Intent(this, InsertStudentGroupActivity.class);
                    it.putExtra("pk_chatroom", pk_chatroom);
                    it.putExtra("pk_group", pk_group);
                    startActivity(it);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first display this repeats the load
        // started there. Later it refreshes the data when the screens opened from the click
        // handler return.
        if (pk_group == 0) {
            presenter.loadData(pk_chatroom);
        } else {
            presenter.loadMembersUser(pk_group);
        }
    }

    /**
     * A LinearLayoutManager whose vertical scrolling can be switched off. As a non-static inner
     * class, each instance refers to its activity.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {
        private boolean isScrollEnabled = true;

        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        public void setScrollEnabled(boolean flag) {
            isScrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically() {
            // Returning false while disabled stops the RecyclerView from scrolling vertically by
            // itself; when enabled, the decision is left to LinearLayoutManager.
            return isScrollEnabled && super.canScrollVertically();
        }
    }

}
