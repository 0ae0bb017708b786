/*
 * Declares how AnalysisPresenter reports a workshop's loaded AnalysisBean, or an error message, to
 * its screen.
 */
package net.renvonia.haoyixue.ecp.android.activity.analysis;

import net.renvonia.haoyixue.ecp.android.net.RxCalls;
import net.renvonia.haoyixue.ecp.android.bean.AnalysisBean;

/** A workshop's figures. */
public interface AnalysisContract {

    interface View extends RxCalls.Screen {
        void showErrorMessage(String message);

        void showSuccess(AnalysisBean result);
    }
}
