/*
 * Defines the train-date screen's two sides: the view shows loading, a result or an error message,
 * and the presenter fetches a page of data for a chat room and is detached when the screen goes
 * away.
 */
package net.renvonia.haoyixue.ecp.android.activity.traindate;

import net.renvonia.haoyixue.ecp.android.bean.TraindateBean;

public interface TraindateContract {
    interface View {
        void showloading();

        void hideloading();

        void showSuccess(TraindateBean result);

        void showErrorMessage(String msg);
    }

    interface Presenter {
        void getdata(int pk_chatroom, String page);

        void detach();
    }
}
