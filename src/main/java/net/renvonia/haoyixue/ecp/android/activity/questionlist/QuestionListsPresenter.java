package net.renvonia.haoyixue.ecp.android.activity.questionlist;

import net.renvonia.haoyixue.ecp.android.net.RxCalls;

/** Loads the questions of a paper. Replies that arrive after detach() are dropped. */
public class QuestionListsPresenter {
    private QuestionListsContract.View view;

    public QuestionListsPresenter(QuestionListsContract.View view) {
        this.view = view;
    }

    public void getQuestionList(int pk_paper, int pk_person) {
        RxCalls.load(() -> view, RxCalls.api().getQuestionList(pk_paper, pk_person), QuestionListsContract.View::showSuccess, QuestionListsContract.View::showErrorToast, "获取数据失败");
    }

    public void detach() {
        view = null;
    }
}
