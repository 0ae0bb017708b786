package net.renvonia.haoyixue.ecp.android.activity.mycertificate;

import net.renvonia.haoyixue.ecp.android.bean.MyCertificatesBean;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;
import net.renvonia.haoyixue.ecp.android.net.RxCalls;

/** Loads the person's certificates. Replies that arrive after detach() are dropped. */
public class MyCertificatePresenter {
    private MyCertificateContract.View view;

    public MyCertificatePresenter(MyCertificateContract.View view) {
        this.view = view;
    }

    public void getData() {
        if (view == null) {
            return;
        }
        view.showloading();
        RxCalls.call(RxCalls.api().getMyCertificates(), new HttpCallback<MyCertificatesBean>() {
            @Override
            public void onSuccess(MyCertificatesBean result) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                if (result != null && result.isSuccessful()) {
                    view.showData(result);
                } else {
                    view.showErrorToast(result == null || result.getMessage() == null || result.getMessage().isEmpty()
                            ? "获取数据失败" : result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                view.showErrorToast("获取数据失败");
            }
        });
    }

    public void detach() {
        view = null;
    }
}
