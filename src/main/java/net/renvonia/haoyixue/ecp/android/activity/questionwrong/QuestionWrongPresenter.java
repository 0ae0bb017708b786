/*
 * Both requests go through RxCalls.load with a supplier of the current view rather than the view
 * itself, so detach only needs to null the field. Each request supplies its own fallback failure
 * text.
 */
package net.renvonia.haoyixue.ecp.android.activity.questionwrong;

import net.renvonia.haoyixue.ecp.android.net.RxCalls;

/** Loads and deletes wrong questions. Replies that arrive after detach() are dropped. */
public class QuestionWrongPresenter {
    private QuestionWrongContract.View view;

    public QuestionWrongPresenter(QuestionWrongContract.View view) {
        this.view = view;
    }

    public void getData() {
        RxCalls.load(() -> view, RxCalls.api().getWrongQuestions(), QuestionWrongContract.View::showData, QuestionWrongContract.View::showErrorToast, "获取数据失败");
    }

    public void deleteById(int pk_question_wrong) {
        // The delete reply is ignored apart from calling showDeleteSuccess; failures go to the
        // same toast as the list request, with a different fallback text.
        RxCalls.load(() -> view, RxCalls.api().deleteWrongQuestion(pk_question_wrong), (v, r) -> v.showDeleteSuccess(), QuestionWrongContract.View::showErrorToast, "删除失败");
    }

    public void detach() {
        view = null;
    }
}
