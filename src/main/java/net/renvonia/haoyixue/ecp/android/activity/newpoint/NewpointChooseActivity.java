/*
 * Lets the user pick a score category from a two-level list and returns the pick to the caller.
 * onCreate binds the views and asks NewpointPresenter for the categories. showScoreData flattens
 * them with getTagList into one list, where each parent row is followed by its children, and gives
 * that list to NewScoreChooseAdapter. A row click finishes the screen with result code 999,
 * carrying "allname" and "pkid". The presenter is detached in onDestroy.
 */
package net.renvonia.haoyixue.ecp.android.activity.newpoint;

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

import java.util.ArrayList;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.adapter.NewScoreChooseAdapter;
import net.renvonia.haoyixue.ecp.android.bean.NewChooseScoreBean;
import net.renvonia.haoyixue.ecp.android.bean.NewScoreBean;
import net.renvonia.haoyixue.ecp.android.bean.NewpointBean;
import net.renvonia.haoyixue.ecp.android.bean.NewpointItemBean;
import net.renvonia.haoyixue.ecp.android.bean.TagFormatBean;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

public class NewpointChooseActivity extends BaseActivity implements NewpointContract.View {

    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.complete)
    TextView complete;
    @BindView(R.id.recycler_choose_point)
    RecyclerView recyclerChoosePoint;

    NewpointPresenter presenter;

    /**
     * Holds the flattened rows built by getTagList. It is replaced on each load and must be filled
     * before the adapter is created.
     */
    List<TagFormatBean> taglist;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_points);
        ButterKnife.bind(this);
        loadData();
    }

    void loadData() {
        presenter = new NewpointPresenter(this);
        // The categories arrive asynchronously through showScoreData; until then the list stays
        // empty.
        presenter.getNewScore();
    }

    @OnClick({R.id.btnBack, R.id.complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.complete:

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

    }

    @Override
    public void showErroMessage(String message) {
        ToastUtil.showMessage(message);
    }

    @Override
    public void showScoreData(NewScoreBean result) {
        List<NewScoreBean.DataBean> data = result.getData();
        // This must run before the adapter is constructed, because the adapter reads taglist as it
        // is at that moment.
        getTagList(data);

        recyclerChoosePoint.setLayoutManager(new LinearLayoutManager(this));
        NewScoreChooseAdapter newScoreChooseAdapter = new NewScoreChooseAdapter(this, taglist);
        recyclerChoosePoint.setAdapter(newScoreChooseAdapter);
        newScoreChooseAdapter.setonItemClick(new NewScoreChooseAdapter.ItemClickLisnter() {
                                                 @Override
                                                 public void onclick(String allname,int pkid) {
                                                     Intent it = new Intent();
                                                     it.putExtra("allname",allname);
                                                     it.putExtra("pkid",pkid);
                                                     // The result is returned with code 999 rather than
                                                     // RESULT_OK, so a caller must compare against 999 to
                                                     // read "allname" and "pkid".
                                                     setResult(NewpointInsertActivity.RESULT_CHOSEN,it);
                                                     finish();
                                                 }
                                             }
        );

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

    /**
     * Builds the list in depth-first order: each parent row, then its children. E.g. parent "A"
     * (pkid 1) with children "x" (2) and "y" (3) gives (A, 1, tag 1, "A"), (x, 2, tag 0, "A-x"),
     * (y, 3, tag 0, "A-y"). An empty input yields an empty list.
     */
    void getTagList(List<NewScoreBean.DataBean> list) {
        List<TagFormatBean> tagbeanlist = new ArrayList<>();

        for (NewScoreBean.DataBean bean : list) {
            TagFormatBean tagbean = new TagFormatBean();
            tagbean.setName(bean.getCode_name());
            tagbean.setPkid(bean.getPkid());
            // The tag tells the adapter which rows are parents (1) and which are children (0).
            tagbean.setTag(1);
            tagbean.setAllname(bean.getCode_name());
            tagbeanlist.add(tagbean);

            List<NewScoreBean.DataBean.ChildCodeItemsBean> child_codeItems = bean.getChild_codeItems();
            for (NewScoreBean.DataBean.ChildCodeItemsBean itembean :child_codeItems){
                TagFormatBean tagbeanchild = new TagFormatBean();
                tagbeanchild.setName(itembean.getCode_name());
                tagbeanchild.setPkid(itembean.getPkid());
                tagbeanchild.setTag(0);
                // Child rows carry the parent's name joined by a hyphen, so the caller receives
                // the full path rather than the short child name.
                tagbeanchild.setAllname(bean.getCode_name() + "-" + itembean.getCode_name());
                tagbeanlist.add(tagbeanchild);
            }
        }

        this.taglist = tagbeanlist;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is only set in loadData, so it is checked before detaching it.
        if(presenter != null){
            presenter.detach();
        }
    }
}
