package net.renvonia.haoyixue.ecp.android.activity.exammanage;

import net.renvonia.haoyixue.ecp.android.bean.PracticBeanManage;

/** The students of one exam or practice. */
public interface ExamManageContract {

    interface View {
        void showloading();

        void hideloading();

        void showErrorMessage(String message);

        void showData(int page, PracticBeanManage result);
    }
}
