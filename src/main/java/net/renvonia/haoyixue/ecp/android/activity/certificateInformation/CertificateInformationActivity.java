/*
 * Shows one certificate's details for the pkid passed in the launching intent. onCreate binds the
 * views and asks CertificateInformationPresenter to load the record. The presenter reports back
 * through the contract's loading, error and showData callbacks, and onDestroy detaches it.
 */
package net.renvonia.haoyixue.ecp.android.activity.certificateInformation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.bean.CertificateInforBean;
import net.renvonia.haoyixue.ecp.android.utils.DoubleTrans;
import net.renvonia.haoyixue.ecp.android.utils.ImageLoaderUtils;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;
import net.renvonia.haoyixue.ecp.android.utils.Utils;

public class CertificateInformationActivity extends BaseActivity implements CertificateInformationContract.View {

    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvExam)
    TextView tvExam;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvDuring)
    TextView tvDuring;
    CertificateInformationPresenter presenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_information);
        ButterKnife.bind(this);
        initData();
    }

    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        finish();
    }

    private void initData() {
        // A missing extra falls back to 0, which is still sent to the presenter.
        int pkid = getIntent().getIntExtra("pkid", 0);
        presenter = new CertificateInformationPresenter(this);
        presenter.getData(pkid);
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
    public void showData(CertificateInforBean result) {
        // A null result, or a result without data, shows a generic error toast instead of partial
        // content.
        if(result!=null&&result.getData()!=null) {
            CertificateInforBean.DataBean data =  result.getData();
            ImageLoaderUtils.loadImage(this,data.getBig_icon(), imgIcon, R.drawable.default_cover);
            title.setText(data.getTitle());
            // The same converted get_datetime fills both this sentence and the date line below.
            tvTime.setText("您于"+ Utils.getdates(data.getGet_datetime())+"获得"+data.getTitle());
            // A nonzero pk_arrange means the certificate came from an exam, shown with the
            // arrangement name when present and the pass score formatted by DoubleTrans. Otherwise
            // it came from a training workshop, which is named when present.
            if((data.getPk_arrange()!=0)){
                if(data.getArrange_name()!=null&&!data.getArrange_name().equals("")) {
                    tvExam.setText("获得证书方式： 考试（" + data.getArrange_name() + "） 成绩：" + DoubleTrans.doubleTrans(data.getPass_score()) + "分");
                }else{
                    tvExam.setText("获得证书方式： 考试; " + " 成绩：" +  DoubleTrans.doubleTrans(data.getPass_score()) + "分");
                }
            }else{
                if(data.getWorkshop_name()!=null&&!data.getWorkshop_name().equals("")){
                    tvExam.setText("获得证书方式： 培训班（" + data.getWorkshop_name() + ")");
                }else {
                    tvExam.setText("获得证书方式： 培训班");
                }
            }
            tvScore.setText("获得证书日期：" + Utils.getdates(data.getGet_datetime()));
            // validity_term is shown as a number of months.
            tvDuring.setText("有效期：" + data.getValidity_term() + "个月");

        }else{
            ToastUtil.showMessage("服务出现点小问题!");
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because presenter is set only once initData has run.
        if (presenter != null) {
            presenter.detach();
        }
    }
}
