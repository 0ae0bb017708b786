package net.renvonia.haoyixue.ecp.android.activity.questionlist;

import net.renvonia.haoyixue.ecp.android.net.RxCalls;
import net.renvonia.haoyixue.ecp.android.bean.SupplyQuestionListBean;

/** The questions of one paper with the answers given. */
public interface QuestionListsContract {

    interface View extends RxCalls.Screen {
        void showErrorToast(String message);

        void showSuccess(SupplyQuestionListBean result);
    }
}
