/*
 * Shows the user's certificates as two three-column grids, one for required and one for optional
 * certificates, filled from data fetched by a MyCertificatePresenter. Views are bound in onCreate
 * before the presenter is created and asked for data. The presenter calls back through the
 * contract methods for the loading mask, error toasts and the result. The presenter is detached
 * when the activity is destroyed.
 */
package net.renvonia.haoyixue.ecp.android.activity.mycertificate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.adapter.MyCerNecessaryAdapter;
import net.renvonia.haoyixue.ecp.android.adapter.MyCerNotnecessaryAdapter;
import net.renvonia.haoyixue.ecp.android.bean.MyCertificatesBean;
import net.renvonia.haoyixue.ecp.android.manager.NoAllowScrollRecycleGridManager;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

public class MyCertificateActivity extends BaseActivity implements MyCertificateContract.View {

    private MyCertificatePresenter presenter;

    @BindView(R.id.relative01)
    RelativeLayout relative01;
    @BindView(R.id.relative02)
    RelativeLayout relative02;
    @BindView(R.id.recycler_certificate1)
    RecyclerView recyclerCertificate1;
    @BindView(R.id.recycler_certificate2)
    RecyclerView recyclerCertificate2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycertificate);
        // Binding must come before init, because the presenter may call showData, which uses the
        // bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        presenter = new MyCertificatePresenter(this);
        presenter.getData();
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
    public void showErrorToast(String errorMsg) {
        ToastUtil.showMessage(errorMsg);
    }

    @Override
    public void showData(MyCertificatesBean result) {
        // Both section containers are shown together, even when one of the lists is empty.
        relative01.setVisibility(View.VISIBLE);
        relative02.setVisibility(View.VISIBLE);
        MyCertificatesBean.DataBean data = result.getData();
        List<MyCertificatesBean.DataBean.NecessaryBean> necessary = data.getNecessary();
        List<MyCertificatesBean.DataBean.NotNecessaryBean> notNecessary = data.getNotNecessary();
        NoAllowScrollRecycleGridManager manager1 = new NoAllowScrollRecycleGridManager(MyCertificateActivity.this, 3);
        NoAllowScrollRecycleGridManager manager2 = new NoAllowScrollRecycleGridManager(MyCertificateActivity.this, 3);
        recyclerCertificate1.setLayoutManager(manager1);
        recyclerCertificate2.setLayoutManager(manager2);
        MyCerNecessaryAdapter myCerNecessaryAdapter = new MyCerNecessaryAdapter(necessary, this);
        MyCerNotnecessaryAdapter myCerNotnecessaryAdapter = new MyCerNotnecessaryAdapter(notNecessary, this);
        recyclerCertificate1.setAdapter(myCerNecessaryAdapter);
        recyclerCertificate2.setAdapter(myCerNotnecessaryAdapter);

    }

    /**
     * Back and complete clicks both arrive here through the binding class; back closes the screen.
     */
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
    protected void onDestroy() {
        super.onDestroy();
        // The guard covers a presenter that was never created; detach runs after super.onDestroy.
        if (presenter != null) {
            presenter.detach();
        }
    }
}
