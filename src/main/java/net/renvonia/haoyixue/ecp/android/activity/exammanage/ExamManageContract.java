/*
 * Callbacks for the student list: a page's result tagged with the page number asked for, or an
 * error message, plus RxCalls.Screen's members.
 */
package net.renvonia.haoyixue.ecp.android.activity.exammanage;

import net.renvonia.haoyixue.ecp.android.net.RxCalls;
import net.renvonia.haoyixue.ecp.android.bean.PracticBeanManage;

/** The students of one exam or practice. */
public interface ExamManageContract {

    interface View extends RxCalls.Screen {
        void showErrorMessage(String message);

        void showData(int page, PracticBeanManage result);
    }
}
