package net.renvonia.haoyixue.ecp.android.activity.mycertificate;

import net.renvonia.haoyixue.ecp.android.bean.MyCertificatesBean;

/** The person's certificates. */
public interface MyCertificateContract {

    interface View {
        void showloading();

        void hideloading();

        void showErrorToast(String errorMsg);

        void showData(MyCertificatesBean result);
    }
}
