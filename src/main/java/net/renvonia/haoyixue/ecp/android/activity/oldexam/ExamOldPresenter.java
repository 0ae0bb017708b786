package net.renvonia.haoyixue.ecp.android.activity.oldexam;

import net.renvonia.haoyixue.ecp.android.net.HttpCallback;
import net.renvonia.haoyixue.ecp.android.net.RxCalls;

/** Loads the past exams. Replies that arrive after detach() are dropped. */
public class ExamOldPresenter {
    private ExamOldContract.View view;

    public ExamOldPresenter(ExamOldContract.View view) {
        this.view = view;
    }

    public void getData() {
        if (view == null) {
            return;
        }
        view.showloading();
        RxCalls.call(RxCalls.api().getOldExams(), new HttpCallback<Test>() {
            @Override
            public void onSuccess(Test result) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                if (result != null && result.isSuccessful()) {
                    view.showData(result);
                } else {
                    view.showErrorMessage(result == null || result.getMessage() == null || result.getMessage().isEmpty()
                            ? "获取数据失败" : result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                view.showErrorMessage("获取数据失败");
            }
        });
    }

    public void detach() {
        view = null;
    }
}
