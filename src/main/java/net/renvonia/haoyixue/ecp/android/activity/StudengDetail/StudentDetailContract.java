/*
 * Splits the member-detail screens into View, Model and Presenter roles. The presenter forwards
 * each action, with the member's pkid, to the model. The model's HttpCallback result comes back as
 * one View success method or as showErrMessage.
 */
package net.renvonia.haoyixue.ecp.android.activity.StudengDetail;

import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.bean.StudentDetail;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;

/** MVP contract of the member detail and class-title screens. */
public interface StudentDetailContract {

    interface View {
        void showDetailData(StudentDetail result);

        /**
         * StudentDetailPresenter calls showLoading when a request starts and hideLoading before it
         * delivers the result or the error.
         */
        void showLoading();

        void hideLoading();

        void showsuccess();

        void showErrMessage(String errmessage);

        void showremovegroup();

        void showremoveclass();

        void updatejobsuccess();

        void updatezhiwusuccess();
    }

    interface Model {
        void loadData(int pkid, HttpCallback<StudentDetail> callback);

        void removegroup(int pkid, HttpCallback<HttpResult> callback);

        void removeclass(int pkid, HttpCallback<HttpResult> callback);

        /**
         * memberRole is an int code and classRole in updatezhiwus is a string; both reach the
         * model unchanged.
         */
        void updatejobs(int pkid, int memberRole, HttpCallback<HttpResult> callback);

        void updatezhiwus(int pkid, String classRole, HttpCallback<HttpResult> callback);
    }

    interface Presenter {
        void loadData(int pkid);

        void removegroup(int pkid);

        void removeclass(int pkid);

        void updatejobs(int pkid, int memberRole);

        void updatezhiwus(int pkid, String classRole);

        /**
         * Clears the view so that replies arriving later are ignored.
         */
        void detach();
    }
}
