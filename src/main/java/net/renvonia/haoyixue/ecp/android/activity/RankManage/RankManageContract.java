/*
 * Declares the callbacks a screen implements to receive the managed class, or a load error, from
 * RankManagePresenter.
 */
package net.renvonia.haoyixue.ecp.android.activity.RankManage;

import net.renvonia.haoyixue.ecp.android.net.RxCalls;
import net.renvonia.haoyixue.ecp.android.bean.ClassManagent;

/** The class the person manages. */
public interface RankManageContract {

    interface View extends RxCalls.Screen {
        void showErrorMessage(String message);

        void showData(ClassManagent result);
    }
}
