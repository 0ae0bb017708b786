/*
 * Shows the members of one chat room as a grid so the user can pick some of them. onCreate reads
 * the room id from the pk_chatroom extra and asks a GroupPresenter to load the members. showData
 * then builds the grid with a ChooseAdapter, and the complete button copies the adapter's choice
 * into the static getlists before finishing with result code 200. Of the GroupContract.View
 * callbacks, only showData, the toast and the loading mask do anything here.
 */
package net.renvonia.haoyixue.ecp.android.activity.ChooseUser;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.Group.GroupContract;
import net.renvonia.haoyixue.ecp.android.activity.Group.GroupPresenter;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.adapter.ChooseAdapter;
import net.renvonia.haoyixue.ecp.android.bean.Members;
import net.renvonia.haoyixue.ecp.android.bean.MembersUser;
import net.renvonia.haoyixue.ecp.android.manager.NoAllowScrollRecycleGridManager;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

public class ChooseUserActivity extends BaseActivity implements GroupContract.View {
    @BindView(R.id.btnBack)
    TextView btnBack;
    /**
     * Room id from the pk_chatroom extra, 0 when the extra is absent. It is used for the member
     * request and also handed to ChooseAdapter.
     */
    int pkid;
    @BindView(R.id.complete)
    TextView complete;
    @BindView(R.id.recycler_chooseUser)
    RecyclerView recycler_chooseUser;
    //得到lists
    public static List<Members.DataBean> getlists;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_user);
        ButterKnife.bind(this);
        pkid = getIntent().getIntExtra("pk_chatroom", 0);
        // The presenter is kept only in this local variable; its results come back through this
        // activity's View methods.
        GroupPresenter presenter = new GroupPresenter(this);
        presenter.loadData(pkid);
    }

    @Override
    public void showonsuccess() {

    }

    @Override
    public void showMembersUser(MembersUser results) {

    }

    @Override
    public void showDeleteSuccess() {

    }

    @OnClick({R.id.btnBack, R.id.complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // Back finishes without setting a result and leaves the static getlists unchanged,
                // so it may still hold the choice from an earlier visit.
                finish();
                break;
            case R.id.complete:
                // The adapter is only set in `showData`; before the member list has loaded nobody
                // is chosen. The choice goes back through the static `getlists` field, not the
                // result Intent, which carries no extras. The result code is 200.
                ChooseAdapter chooseAdapter = (ChooseAdapter) recycler_chooseUser.getAdapter();
                getlists = chooseAdapter == null ? new ArrayList<Members.DataBean>() : chooseAdapter.getlists();
                Intent it = new Intent();
                setResult(200, it);
                finish();
                break;
        }
    }

    @Override
    public void showData(Members result, boolean isCache) {
        List<Members.DataBean> listdata = result.getData();
        int size = listdata.size();
        // The column count is the member count capped at 4 (at least 1, for an empty room). For
        // example, 2 members give 2 columns and 9 members give 4.
        int i = 0;
        if(size>4){
            i=4;
        }else{
            i=size;
        }
        recycler_chooseUser.setLayoutManager(new NoAllowScrollRecycleGridManager(this,Math.max(1,i)));
        recycler_chooseUser.setAdapter(new ChooseAdapter(this, listdata,pkid));
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showErrorToast(String msg) {
        // Errors are only shown as a toast. showErrorView does nothing, so after a failed load no
        // adapter is set and completing yields an empty list.
        ToastUtil.showMessage(msg);
    }

    @Override
    public void showLoading() {
        // showMask and hideMask come from BaseActivity; loading is reported only as that mask.
        showMask();
    }

    @Override
    public void hideLoading() {
        hideMask();
    }

}
