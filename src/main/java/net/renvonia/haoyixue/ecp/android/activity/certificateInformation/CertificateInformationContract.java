package net.renvonia.haoyixue.ecp.android.activity.certificateInformation;

import net.renvonia.haoyixue.ecp.android.bean.CertificateInforBean;

/** One certificate. */
public interface CertificateInformationContract {

    interface View {
        void showloading();

        void hideloading();

        void showErrorMessage(String message);

        void showData(CertificateInforBean result);
    }
}
