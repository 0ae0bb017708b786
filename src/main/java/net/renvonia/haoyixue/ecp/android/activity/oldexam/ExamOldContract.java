package net.renvonia.haoyixue.ecp.android.activity.oldexam;

import net.renvonia.haoyixue.ecp.android.net.RxCalls;
/** The past exams of the person. */
public interface ExamOldContract {

    interface View extends RxCalls.Screen {
        void showErrorMessage(String message);

        void showData(Test result);
    }
}
