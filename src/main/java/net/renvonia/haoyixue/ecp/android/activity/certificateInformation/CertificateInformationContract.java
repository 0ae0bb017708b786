/*
 * Callbacks for the single-certificate screen: the loaded certificate bean, or a message when
 * loading fails, plus whatever RxCalls.Screen asks of a screen.
 */
package net.renvonia.haoyixue.ecp.android.activity.certificateInformation;

import net.renvonia.haoyixue.ecp.android.net.RxCalls;
import net.renvonia.haoyixue.ecp.android.bean.CertificateInforBean;

/** One certificate. */
public interface CertificateInformationContract {

    interface View extends RxCalls.Screen {
        void showErrorMessage(String message);

        void showData(CertificateInforBean result);
    }
}
