package net.renvonia.haoyixue.ecp.android.activity.questionwrong;

import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.bean.QustionWrongBean;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;
import net.renvonia.haoyixue.ecp.android.net.RxCalls;

/** Loads and deletes wrong questions. Replies that arrive after detach() are dropped. */
public class QuestionWrongPresenter {
    private QuestionWrongContract.View view;

    public QuestionWrongPresenter(QuestionWrongContract.View view) {
        this.view = view;
    }

    public void getData() {
        if (view == null) {
            return;
        }
        view.showloading();
        RxCalls.call(RxCalls.api().getWrongQuestions(), new HttpCallback<QustionWrongBean>() {
            @Override
            public void onSuccess(QustionWrongBean result) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                if (result != null && result.isSuccessful()) {
                    view.showData(result);
                } else {
                    view.showErrorToast(result == null || result.getMessage() == null || result.getMessage().isEmpty()
                            ? "获取数据失败" : result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                view.showErrorToast("获取数据失败");
            }
        });
    }

    public void deleteById(int pk_question_wrong) {
        if (view == null) {
            return;
        }
        view.showloading();
        RxCalls.call(RxCalls.api().deleteWrongQuestion(pk_question_wrong), new HttpCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                if (result != null && result.isSuccessful()) {
                    view.showDeleteSuccess();
                } else {
                    view.showErrorToast(result == null || result.getMessage() == null || result.getMessage().isEmpty()
                            ? "删除失败" : result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                view.showErrorToast("删除失败");
            }
        });
    }

    public void detach() {
        view = null;
    }
}
