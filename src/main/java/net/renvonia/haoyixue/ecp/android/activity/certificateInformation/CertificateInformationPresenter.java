package net.renvonia.haoyixue.ecp.android.activity.certificateInformation;

import net.renvonia.haoyixue.ecp.android.bean.CertificateInforBean;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;
import net.renvonia.haoyixue.ecp.android.net.RxCalls;

/** Loads one certificate. Replies that arrive after detach() are dropped. */
public class CertificateInformationPresenter {
    private CertificateInformationContract.View view;

    public CertificateInformationPresenter(CertificateInformationContract.View view) {
        this.view = view;
    }

    public void getData(int pkid) {
        if (view == null) {
            return;
        }
        view.showloading();
        RxCalls.call(RxCalls.api().getCertificate(pkid), new HttpCallback<CertificateInforBean>() {
            @Override
            public void onSuccess(CertificateInforBean result) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                if (result != null && result.isSuccessful()) {
                    view.showData(result);
                } else {
                    view.showErrorMessage(result == null || result.getMessage() == null || result.getMessage().isEmpty()
                            ? "获取数据失败" : result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                view.showErrorMessage("获取数据失败");
            }
        });
    }

    public void detach() {
        view = null;
    }
}
