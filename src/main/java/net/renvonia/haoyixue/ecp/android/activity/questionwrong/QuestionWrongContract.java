/*
 * Declares the wrong-question screen's callbacks: loading from RxCalls.Screen, the list reply, a
 * delete confirmation, and one error toast shared by both requests.
 */
package net.renvonia.haoyixue.ecp.android.activity.questionwrong;

import net.renvonia.haoyixue.ecp.android.net.RxCalls;
import net.renvonia.haoyixue.ecp.android.bean.QustionWrongBean;

/** The wrong-question book: list and delete. */
public interface QuestionWrongContract {

    interface View extends RxCalls.Screen {
        void showErrorToast(String message);

        void showData(QustionWrongBean result);

        /**
         * Takes no argument; the delete reply's content is not passed to the screen.
         */
        void showDeleteSuccess();
    }
}
