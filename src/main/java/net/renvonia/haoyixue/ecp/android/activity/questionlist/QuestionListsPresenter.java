package net.renvonia.haoyixue.ecp.android.activity.questionlist;

import net.renvonia.haoyixue.ecp.android.bean.SupplyQuestionListBean;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;
import net.renvonia.haoyixue.ecp.android.net.RxCalls;

/** Loads the questions of a paper. Replies that arrive after detach() are dropped. */
public class QuestionListsPresenter {
    private QuestionListsContract.View view;

    public QuestionListsPresenter(QuestionListsContract.View view) {
        this.view = view;
    }

    public void getQuestionList(int pk_paper, int pk_person) {
        if (view == null) {
            return;
        }
        view.showloading();
        RxCalls.call(RxCalls.api().getQuestionList(pk_paper, pk_person), new HttpCallback<SupplyQuestionListBean>() {
            @Override
            public void onSuccess(SupplyQuestionListBean result) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                if (result != null && result.isSuccessful()) {
                    view.showSuccess(result);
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

    public void detach() {
        view = null;
    }
}
