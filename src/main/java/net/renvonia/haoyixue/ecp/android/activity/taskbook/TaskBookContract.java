/*
 * Declares the task book contract: the presenter fetches a task book by int pkid, and the view
 * gets the mask, the result or an error message.
 */
package net.renvonia.haoyixue.ecp.android.activity.taskbook;

import net.renvonia.haoyixue.ecp.android.bean.TaskBookBean;

public interface TaskBookContract {
    interface View {
        void showloading();

        void hideloading();

        void showSuccess(TaskBookBean result);

        void showErrorMessage(String msg);
    }

    interface Presenter {
        void getTaskBookByOwer(int pkid);

        void detach();
    }
}
