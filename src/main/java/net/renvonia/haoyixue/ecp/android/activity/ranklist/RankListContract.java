/*
 * Declares the rank-list screen's callbacks: loading from RxCalls.Screen, the ranked result, and
 * an error message.
 */
package net.renvonia.haoyixue.ecp.android.activity.ranklist;

import net.renvonia.haoyixue.ecp.android.net.RxCalls;
import net.renvonia.haoyixue.ecp.android.bean.RankListBean;

/** The workshops in rank order. */
public interface RankListContract {

    interface View extends RxCalls.Screen {
        void showRanklist(RankListBean result);

        void showErrorMessage(String message);
    }
}
