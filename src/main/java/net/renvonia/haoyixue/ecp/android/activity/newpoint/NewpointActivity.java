/*
 * Lists the user's point entries and shows a running total of the approved points. Entries are
 * loaded through NewpointPresenter, and the add and edit actions open NewpointInsertActivity.
 * onCreate binds the views first, then creates the presenter and requests the list. The presenter
 * reports back through showloading/hideloading, showData or showErroMessage. Each time the insert
 * screen returns, the list is requested again, so the rows and the total reflect any change.
 */
package net.renvonia.haoyixue.ecp.android.activity.newpoint;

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

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.adapter.NewpointAdapter;
import net.renvonia.haoyixue.ecp.android.bean.NewChooseScoreBean;
import net.renvonia.haoyixue.ecp.android.bean.NewScoreBean;
import net.renvonia.haoyixue.ecp.android.bean.NewpointBean;
import net.renvonia.haoyixue.ecp.android.bean.NewpointItemBean;
import net.renvonia.haoyixue.ecp.android.utils.DoubleTrans;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

public class NewpointActivity extends BaseActivity implements NewpointContract.View {


    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.insert)
    TextView insert;
    @BindView(R.id.linear_01)
    LinearLayout linear01;
    @BindView(R.id.linear_02)
    LinearLayout linear02;
    @BindView(R.id.allpoint)
    TextView allpoint;
    @BindView(R.id.recycler_point)
    RecyclerView recyclerPoint;

    NewpointPresenter presenter;

    /**
     * The same request code is used for both add and edit launches, and onActivityResult never
     * checks it.
     */
    int REQUEST_CODE = 123;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newpoint);
        ButterKnife.bind(this);
        loadData();
    }

    /**
     * This runs after ButterKnife.bind in onCreate, so the presenter's callbacks always find the
     * views already bound.
     */
    void loadData() {
        presenter = new NewpointPresenter(this);
        presenter.getNewpoing();
    }


    @OnClick({R.id.btnBack, R.id.insert})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.insert:
                Intent it = new Intent(NewpointActivity.this,NewpointInsertActivity.class);
                // An "isedit" of 0 marks a new entry; the edit path in showData passes 1 together
                // with the entry's pkid.
                it.putExtra("isedit",0);
                startActivityForResult(it,REQUEST_CODE);
                break;
        }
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
    public void showData(NewpointBean result) {
        List<NewpointBean.DataBean> data = result.getData();
        // An empty list shows linear01 and hides linear02, and no adapter is attached; a non-empty
        // list does the reverse.
        if (data.size() > 0) {
            linear01.setVisibility(View.GONE);
            linear02.setVisibility(View.VISIBLE);


            // Only entries with statusX 2 count, using real_score unless it is exactly 0, then
            // self_score. E.g. (status 2, real 0, self 5), (status 2, real 8, self 6), (status 1,
            // real 3) gives 5 + 8 = 13.
            double allscore = 0;
            for (NewpointBean.DataBean bean : data) {
                if (bean.getStatusX() == 2) {
                    if (bean.getReal_score() == 0) {
                        allscore = allscore + bean.getSelf_score();
                    } else {
                        allscore = allscore + bean.getReal_score();
                    }
                }
            }
            // The total is passed through DoubleTrans.doubleTrans before being put into the label.
            allpoint.setText("累计积分：" + DoubleTrans.doubleTrans(allscore) + "分");


            // A new layout manager and adapter are built on every showData call, so a reload
            // replaces the whole list.
            recyclerPoint.setLayoutManager(new LinearLayoutManager(this));
            NewpointAdapter newpointAdapter = new NewpointAdapter(this, data);
            recyclerPoint.setAdapter(newpointAdapter);
            newpointAdapter.setItemClickLisnter(new NewpointAdapter.ItemClickLisnter() {
                @Override
                public void onclick(int pkid) {
                    // Opens the clicked entry for editing, keyed by the pkid the adapter hands
                    // back.
                    Intent it = new Intent(NewpointActivity.this,NewpointInsertActivity.class);
                    it.putExtra("isedit",1);
                    it.putExtra("pkid",pkid);
                    startActivityForResult(it,REQUEST_CODE);
                }
            });
        } else {
            linear01.setVisibility(View.VISIBLE);
            linear02.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErroMessage(String message) {
        ToastUtil.showMessage(message);
    }

    @Override
    public void showScoreData(NewScoreBean result) {

    }

    @Override
    public void showChooseScoreData(NewChooseScoreBean result) {

    }

    @Override
    public void showInserScore(int work_id) {

    }

    @Override
    public void showPostSuccess() {

    }

    @Override
    public void showDeleteSuccess() {

    }

    @Override
    public void showItemDataSuccess(NewpointItemBean result) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every return, whatever the request or result code, including when the insert
        // screen was cancelled.
        presenter.getNewpoing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is only assigned in loadData, hence the null check before detaching it.
        if(presenter != null){
            presenter.detach();
        }
    }
}
