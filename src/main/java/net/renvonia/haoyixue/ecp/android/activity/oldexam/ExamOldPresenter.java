package net.renvonia.haoyixue.ecp.android.activity.oldexam;

import net.renvonia.haoyixue.ecp.android.net.RxCalls;

/** Loads the past exams. Replies that arrive after detach() are dropped. */
public class ExamOldPresenter {
    private ExamOldContract.View view;

    public ExamOldPresenter(ExamOldContract.View view) {
        this.view = view;
    }

    public void getData() {
        RxCalls.load(() -> view, RxCalls.api().getOldExams(), ExamOldContract.View::showData, ExamOldContract.View::showErrorMessage, "获取数据失败");
    }

    public void detach() {
        view = null;
    }
}
