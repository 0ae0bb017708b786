/*
 * Loads the person's class through presenter.getData, once in onCreate and again whenever
 * img_class is tapped. The presenter answers in showData, which keeps the result in data, saves
 * the person's roles and fills the header, the group ranking, the member grid and the exam list.
 * onViewClicked reads data to open the related screens with the class's ids and the admin flag.
 * showMembers rebuilds the visible member list from data and showAll, so it must run only after
 * data has been set.
 */
package net.renvonia.haoyixue.ecp.android.activity.RankManage;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.Group.GroupActivity;
import net.renvonia.haoyixue.ecp.android.activity.InsertStudent.InsertStudentAllActivity;
import net.renvonia.haoyixue.ecp.android.activity.analysis.AnalysisActivity;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.activity.exammanage.ExamManageActivity;
import net.renvonia.haoyixue.ecp.android.activity.taskbook.TaskBookActivity;
import net.renvonia.haoyixue.ecp.android.activity.traindate.TraindateActivity;
import net.renvonia.haoyixue.ecp.android.adapter.AnalysisAdapter;
import net.renvonia.haoyixue.ecp.android.adapter.GroupRankAdapter;
import net.renvonia.haoyixue.ecp.android.adapter.PicAdapter;
import net.renvonia.haoyixue.ecp.android.bean.AnalysisBean;
import net.renvonia.haoyixue.ecp.android.bean.ClassManagent;
import net.renvonia.haoyixue.ecp.android.utils.ImageLoaderUtils;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;
import net.renvonia.haoyixue.ecp.android.widget.CircularImageView;

/**
 * Class management: the class the person belongs to, its points, group ranking, members and exams,
 * with the ways into its groups, schedule, task book and analysis. Works without extras (it is
 * also reopened as a fresh task after a member is removed). Stores the person's roles in the class.
 */
public class RankManageActivity extends BaseActivity implements RankManageContract.View {
    /** Members shown until "more" is tapped. */
    static final int FEW = 8;

    RecyclerView rankRecycle, picRecycler, recyclerExamlist;
    TextView moreContent, grouptitles, insertuser, insertgroup, typess, moreContentss, tvNames, tvJifen, tvWeiyuan,
            tvQiandao, tvGroups, tvClasstask, insertGroupssCount, tv_notice, tv_traindate, tv_analynis;
    ImageView btnBack, imgClass;
    CircularImageView imgPics;
    RelativeLayout relativeLayouts;
    LinearLayout linearAllUser;

    RankManagePresenter presenter;
    ClassManagent.DataBean data;
    /**
     * Reused for every rebuild: showMembers clears and refills it, and the field itself is never
     * replaced.
     */
    final List<ClassManagent.DataBean.ChatMembersBeanX> members = new ArrayList<>();
    /**
     * When false, at most FEW members are shown; more_content toggles it.
     */
    boolean showAll;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_manage);
        ButterKnife.bind(this);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rankRecycle.setLayoutManager(new LinearLayoutManager(this));
        // The member grid has four columns.
        picRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerExamlist.setLayoutManager(new LinearLayoutManager(this));
        presenter = new RankManagePresenter(this);
        // First load of the class; a tap on img_class repeats it.
        presenter.getData();
    }

    public void onViewClicked(View view) {
        // Until a class is loaded, only img_class (the reload) responds, because every other case
        // below reads data.
        if (data == null && view.getId() != R.id.img_class) {
            return;
        }
        // The same flag is sent in two forms: a boolean quanxian to GroupActivity, and 1 or 0 to
        // TraindateActivity and AnalysisActivity. Each receiver must read the matching type.
        boolean admin = data != null && data.isAdmin();
        Intent it;
        switch (view.getId()) {
            case R.id.more_content:
                showAll = !showAll;
                showMembers();
                break;
            case R.id.grouptitles:
                // Toggles the group ranking list between shown and hidden.
                rankRecycle.setVisibility(rankRecycle.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.insertuser:
                it = new Intent(this, InsertStudentAllActivity.class);
                it.putExtra("pk_chatroom", data.getPk_chatroom());
                startActivity(it);
                break;
            case R.id.insertgroup:
                it = new Intent(this, GroupActivity.class);
                it.putExtra("quanxian", admin);
                it.putExtra("pk_chatroom", data.getPk_chatroom());
                // pk_group 0 is passed without any group details, unlike the group case below.
                it.putExtra("pk_group", 0);
                startActivity(it);
                break;
            case R.id.insert_groupss_count:
                // With no groups there is nothing to open, so only a toast is shown.
                if (data.getGroups() == null || data.getGroups().isEmpty()) {
                    ToastUtil.showMessage("暂无小组");
                    break;
                }
                // Always opens the first group, and says so with position 0.
                ClassManagent.DataBean.GroupsBean group = data.getGroups().get(0);
                it = new Intent(this, GroupActivity.class);
                it.putExtra("quanxian", admin);
                it.putExtra("grouppoints", group.getPoints());
                it.putExtra("position", 0);
                it.putExtra("pk_group", group.getPkid());
                it.putExtra("pk_chatroom", data.getPk_chatroom());
                it.putExtra("groupname", group.getGroup_name());
                startActivity(it);
                break;
            case R.id.tv_classtask:
                startActivity(new Intent(this, TaskBookActivity.class));
                break;
            case R.id.img_class:
                presenter.getData();
                break;
            case R.id.tv_notice:
                new AlertDialog.Builder(this).setTitle("班级公告")
                        .setMessage(data.getNotice() == null || data.getNotice().isEmpty() ? "暂无公告" : data.getNotice())
                        .setPositiveButton("确定", null).show();
                break;
            case R.id.tv_traindate:
                it = new Intent(this, TraindateActivity.class);
                it.putExtra("pk_chatroom", data.getPk_chatroom());
                it.putExtra("quanxian", admin ? 1 : 0);
                startActivity(it);
                break;
            case R.id.tv_analynis:
                it = new Intent(this, AnalysisActivity.class);
                it.putExtra("pk_chatroom", data.getPk_chatroom());
                it.putExtra("pk_workshop", data.getPk_workshop());
                it.putExtra("quanxian", admin ? 1 : 0);
                startActivity(it);
                break;
        }
    }

    private void showMembers() {
        members.clear();
        // For example, 12 members with showAll false keep the first 8; with showAll true, or with
        // 8 or fewer members, all are kept. addAll copies the subList view into members.
        List<ClassManagent.DataBean.ChatMembersBeanX> all = data.getChatMembers();
        if (all != null) {
            members.addAll(showAll || all.size() <= FEW ? all : all.subList(0, FEW));
        }
        // The toggle label follows showAll.
        moreContent.setText(showAll ? "收起" : "查看全部");
        // Members open their detail; the class's admins and managers may change them there.
        picRecycler.setAdapter(new PicAdapter(this, members, data.isAdmin() || data.isManager()));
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
    public void showData(ClassManagent result) {
        // data is assigned before the null check, so a missing class also returns onViewClicked to
        // its not-loaded state.
        data = result.getData();
        if (data == null) {
            ToastUtil.showMessage("暂无班级");
            return;
        }
        // Saved here because the exam click below reads the roles from SharedPreferences rather
        // than from data.
        SharedPreferencesUtil.saveClassRoles(this, data.isAdmin(), data.isManager(), data.getPk_admin());
        ImageLoaderUtils.loadImage(this, data.getImg_url(), imgPics, R.drawable.default_cover);
        tvNames.setText(data.getWorkshop_name());
        typess.setText(data.getType_name() + "  班主任：" + data.getHeadteacher());
        tvJifen.setText("积分：" + data.getPoint());
        tvWeiyuan.setText("委员：" + data.getCommittee() + "人");
        // The rate is scaled and then truncated by the int cast: 0.857 gives 85%.
        tvQiandao.setText("签到率：" + (int) (100 * data.getSignin_rate()) + "%");
        // A null group list counts as zero groups, giving "0个小组".
        int groups = data.getGroups() == null ? 0 : data.getGroups().size();
        tvGroups.setText(groups + "个小组");
        // Only admins see the entries for adding a group or a member.
        insertgroup.setVisibility(data.isAdmin() ? View.VISIBLE : View.GONE);
        insertuser.setVisibility(data.isAdmin() ? View.VISIBLE : View.GONE);
        rankRecycle.setAdapter(new GroupRankAdapter(this, data.getGroups()));
        // The header counts all members, not only the visible ones.
        int count = data.getChatMembers() == null ? 0 : data.getChatMembers().size();
        moreContentss.setText("班级成员（" + count + "）");
        // Runs after data is set, since showMembers reads it.
        showMembers();
        // Final so the click listener below can index it by position.
        final List<AnalysisBean.DataBean.SchedultExamBean> exams = data.getExams();
        AnalysisAdapter adapter = new AnalysisAdapter(this, exams);
        adapter.setOnitemclick(new AnalysisAdapter.onItemClick() {
            @Override
            public void onclick(int postion) {
                // Only admins and managers, as saved by showData, may open exam management.
                if (!SharedPreferencesUtil.ifAdmin(RankManageActivity.this) && !SharedPreferencesUtil.ifManager(RankManageActivity.this)) {
                    ToastUtil.showMessage("没有权限");
                    return;
                }
                Intent it = new Intent(RankManageActivity.this, ExamManageActivity.class);
                it.putExtra("type", 0);
                // pk_paper carries the paper id, while exam_id carries the arrangement id.
                it.putExtra("pk_paper", exams.get(postion).getPk_paper());
                it.putExtra("exam_id", exams.get(postion).getPk_arrange());
                it.putExtra("exam_name", exams.get(postion).getArrange_name());
                startActivity(it);
            }
        });
        recyclerExamlist.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter created in onCreate is detached on every destroy, after the superclass has
        // run.
        presenter.detach();
    }
}
