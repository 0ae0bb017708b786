/*
 * Lists room members in a ChooseAdapter and posts the ids of the chosen members to the group.
 * onCreate hides both form fields, shows the list and starts the load through
 * GroupModel.loadDatas; the adapter is set only when that load succeeds. submit reads getlists()
 * from the adapter, joins the ids and sends them with addGroupMembers, closing the screen on
 * success.
 */
package net.renvonia.haoyixue.ecp.android.activity.InsertStudent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.Group.GroupModel;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.adapter.ChooseAdapter;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.bean.Members;
import net.renvonia.haoyixue.ecp.android.net.ApiService;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;
import net.renvonia.haoyixue.ecp.android.net.RetrofitFactory;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

/** Adds members of the room "pk_chatroom" to its group "pk_group": tap members, then 完成. */
public class InsertStudentGroupActivity extends BaseActivity {
    RecyclerView list;
    /**
     * Both ids come from extras and default to 0. pk_chatroom selects whose members are loaded and
     * is also handed to the adapter; pk_group is the group that receives the new members.
     */
    int pk_chatroom;
    int pk_group;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_form);
        ((TextView) findViewById(R.id.title)).setText("添加小组成员");
        pk_chatroom = getIntent().getIntExtra("pk_chatroom", 0);
        pk_group = getIntent().getIntExtra("pk_group", 0);
        findViewById(R.id.form_first).setVisibility(View.GONE);
        findViewById(R.id.form_second).setVisibility(View.GONE);
        list = (RecyclerView) findViewById(R.id.form_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.complete).setOnClickListener(v -> submit());
        // Either callback of the load lifts this mask.
        showMask();
        // Members of the room who are in no group yet.
        new GroupModel().loadDatas(pk_chatroom, -1, new HttpCallback<Members>() {
            @Override
            public void onSuccess(Members result) {
                hideMask();
                list.setAdapter(new ChooseAdapter(InsertStudentGroupActivity.this, result.getData(), pk_chatroom));
            }

            @Override
            public void onFailed(Throwable e) {
                hideMask();
                // After a failed load the list has no adapter, so a tap on 完成 leads to the "choose
                // members" toast.
                ToastUtil.showMessage(e.getMessage());
            }
        });
    }

    private void submit() {
        List<String> pkids = new ArrayList<>();
        // The adapter is null while the load is pending or after it failed. In that case no ids
        // are collected, and the empty check below stops the submit.
        if (list.getAdapter() != null) {
            for (Members.DataBean m : ((ChooseAdapter) list.getAdapter()).getlists()) {
                // Each entry contributes its pkid as text.
                pkids.add(String.valueOf(m.getPkid()));
            }
        }
        if (pkids.isEmpty()) {
            ToastUtil.showMessage("请选择成员");
            return;
        }
        showMask();
        // String.join gives one comma-separated string: ids 12 and 30 become "12,30", and a single
        // id has no comma.
        GroupModel.request(RetrofitFactory.createRetrofit().create(ApiService.class)
                        .addGroupMembers(pk_group, String.join(",", pkids)),
                new HttpCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        hideMask();
                        ToastUtil.showMessage("添加成功");
                        finish();
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        hideMask();
                        ToastUtil.showMessage(e.getMessage());
                    }
                });
    }
}
