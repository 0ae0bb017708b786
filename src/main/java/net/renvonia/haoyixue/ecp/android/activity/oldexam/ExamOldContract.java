package net.renvonia.haoyixue.ecp.android.activity.oldexam;

/** The past exams of the person. */
public interface ExamOldContract {

    interface View {
        void showloading();

        void hideloading();

        void showErrorMessage(String message);

        void showData(Test result);
    }
}
