/*
 * Declares the attendance screen's loading, result and error callbacks, and the presenter's
 * load-by-workshop and detach operations.
 */
package net.renvonia.haoyixue.ecp.android.activity.attendance;

import net.renvonia.haoyixue.ecp.android.bean.AttendanceBean;

public interface AtteandanceContract {
    interface View {
        void showloading();

        void hideloading();

        void showErrorMessage(String message);

        void showSuccess(AttendanceBean result);
    }

    interface Presenter {
        void getdata(int pk_workshop);

        void detach();
    }
}
