/*
 * Requests one certificate by pkid through RxCalls.load and hands the bean or an error message to
 * the view. The view is passed as a supplier read when the reply arrives, so a reply sees the
 * current field, which detach sets to null.
 */
package net.renvonia.haoyixue.ecp.android.activity.certificateInformation;

import net.renvonia.haoyixue.ecp.android.net.RxCalls;

/** Loads one certificate. Replies that arrive after detach() are dropped. */
public class CertificateInformationPresenter {
    private CertificateInformationContract.View view;

    public CertificateInformationPresenter(CertificateInformationContract.View view) {
        this.view = view;
    }

    public void getData(int pkid) {
        RxCalls.load(() -> view, RxCalls.api().getCertificate(pkid), CertificateInformationContract.View::showData, CertificateInformationContract.View::showErrorMessage, "获取数据失败");
    }

    public void detach() {
        view = null;
    }
}
