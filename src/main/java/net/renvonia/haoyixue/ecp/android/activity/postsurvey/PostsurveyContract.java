/*
 * Declares what the post-survey screen shows (loading, a result, an error) and what its presenter
 * does: load one page, given as text, and detach.
 */
package net.renvonia.haoyixue.ecp.android.activity.postsurvey;

import net.renvonia.haoyixue.ecp.android.bean.PostSurveyBean;

public interface PostsurveyContract {
    interface View {
        void showloading();

        void hideloading();

        void showSuccess(PostSurveyBean result);

        void showErrorMessage(String message);
    }

    interface Presenter {
        void getdata(String page);

        void detach();
    }
}
