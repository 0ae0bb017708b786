/*
 * The certificates screen's side: the whole reply in showData, or an error message, on top of
 * RxCalls.Screen.
 */
package net.renvonia.haoyixue.ecp.android.activity.mycertificate;

import net.renvonia.haoyixue.ecp.android.net.RxCalls;
import net.renvonia.haoyixue.ecp.android.bean.MyCertificatesBean;

/** The person's certificates. */
public interface MyCertificateContract {

    interface View extends RxCalls.Screen {
        void showErrorToast(String errorMsg);

        void showData(MyCertificatesBean result);
    }
}
