/*
 * Shows train-date records as stacked sections, one per record, each with a title and a
 * RecyclerView of that record's workshop schedules. onCreate binds views, reads pk_chatroom and
 * quanxian from the intent and asks TraindatePresenter for data. The presenter then calls back
 * into showloading, hideloading, showSuccess or showErrorMessage. showSuccess rebuilds the whole
 * section list each time, and onDestroy detaches the presenter.
 */
package net.renvonia.haoyixue.ecp.android.activity.traindate;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.adapter.TraindateAdapter;
import net.renvonia.haoyixue.ecp.android.bean.TraindateBean;
import net.renvonia.haoyixue.ecp.android.manager.NoAllowScrollRecycleManager;
import net.renvonia.haoyixue.ecp.android.utils.DensityUtils;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;
import net.renvonia.haoyixue.ecp.android.widget.TraindateModuleLayout;

public class TraindateActivity extends BaseActivity implements TraindateContract.View {

    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.layout_variable_content)
    LinearLayout dynamicModuleLayout;
    /**
     * Created in initdata during onCreate; onDestroy assumes it is non-null.
     */
    TraindatePresenter presenter;
    /**
     * Falls back to 0 when the intent carries no pk_chatroom extra.
     */
    int pk_chatroom;
    /**
     * Falls back to 0 when absent, and is passed unchanged to every TraindateAdapter built in
     * setContentAndStyle.
     */
    int quanxian;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traindate);
        ButterKnife.bind(this);
        initdata();
    }

    private void initdata() {

        presenter = new TraindatePresenter(this);
        pk_chatroom = getIntent().getIntExtra("pk_chatroom", 0);
        quanxian = getIntent().getIntExtra("quanxian", 0);
        presenter.getdata(pk_chatroom, "1.50");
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
    public void showSuccess(TraindateBean result) {
        // result and its data must be non-null here; only the record list itself is null-checked
        // below.
        TraindateBean.DataBean data = result.getData();
        addVariableContent(data.getRecordList());

    }

    @Override
    public void showErrorMessage(String msg) {
        ToastUtil.showMessage(msg);
    }

    private void addVariableContent(List<TraindateBean.DataBean.RecordListBean> mainModules) {
        // Each RecyclerView fills its section, while each section wraps its content and is
        // separated from the next by a bottom margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams paramsMarginBottom = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The 10 dp gap between sections is converted to pixels by DensityUtils.dip2px before it
        // is used as a margin.
        paramsMarginBottom.bottomMargin = DensityUtils.dip2px(this, 10);


        // Cleared first so a repeated showSuccess replaces the sections instead of appending to
        // them; a null list leaves the container empty.
        dynamicModuleLayout.removeAllViews();
        if (mainModules != null) {
            for (int i = 0; i < mainModules.size(); i++) {
                TraindateBean.DataBean.RecordListBean bean = mainModules.get(i);
                TraindateModuleLayout contentLayout = new TraindateModuleLayout(this);
                contentLayout.setTitle(bean.getTitle());

                RecyclerView recyclerView = new RecyclerView(this);
                recyclerView.setBackgroundColor(Color.WHITE);

                setContentAndStyle(bean, recyclerView,contentLayout);

                contentLayout.addView(recyclerView, params);

                dynamicModuleLayout.addView(contentLayout, paramsMarginBottom);
            }
        }
    }

    private void setContentAndStyle(TraindateBean.DataBean.RecordListBean bean, RecyclerView recyclerView,TraindateModuleLayout contentlayout) {


        // Each RecyclerView needs its own layout manager instance, because one manager cannot be
        // attached to two RecyclerViews.
        NoAllowScrollRecycleManager manager = new NoAllowScrollRecycleManager(this);
        recyclerView.setLayoutManager(manager);

        // The adapter gets this record's schedules plus the quanxian value read from the intent.
        TraindateAdapter adapter = new TraindateAdapter(this, bean.getWorkshopSchedules(),quanxian);
        recyclerView.setAdapter(adapter);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from calling back into this activity after it has been
        // destroyed.
        presenter.detach();
    }

    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        // The back button simply closes this screen.
        finish();
    }
}
