/*
 * Declares the callbacks of a works-folder screen: ResultPresenter passes loaded folders to
 * showDataResult and failure text to showErroMessage.
 */
package net.renvonia.haoyixue.ecp.android.activity.Result;

import net.renvonia.haoyixue.ecp.android.net.RxCalls;
import net.renvonia.haoyixue.ecp.android.bean.ResultDetails;
import net.renvonia.haoyixue.ecp.android.bean.ResultFolder;

/** Works folders. */
public interface ResultContract {

    interface View extends RxCalls.Screen {
        void showDataResult(ResultFolder result);

        void showDataResultDetail(ResultDetails result);

        void showErroMessage(String message);
    }
}
