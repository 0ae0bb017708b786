/*
 * Fetches the certificates through RxCalls.load on each getData() call. The view is passed as a
 * lambda that reads the field each time, so after detach() a reply finds null.
 */
package net.renvonia.haoyixue.ecp.android.activity.mycertificate;

import net.renvonia.haoyixue.ecp.android.net.RxCalls;

/** Loads the person's certificates. Replies that arrive after detach() are dropped. */
public class MyCertificatePresenter {
    private MyCertificateContract.View view;

    public MyCertificatePresenter(MyCertificateContract.View view) {
        this.view = view;
    }

    public void getData() {
        RxCalls.load(() -> view, RxCalls.api().getMyCertificates(), MyCertificateContract.View::showData, MyCertificateContract.View::showErrorToast, "获取数据失败");
    }

    public void detach() {
        view = null;
    }
}
