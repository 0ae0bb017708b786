/*
 * Declares the three roles of the course detail screen: Model performs network calls with
 * callbacks, View renders the results, and Presenter connects them and is released with detach
 * when the screen goes away.
 */
package net.renvonia.haoyixue.ecp.android.activity.knowledge;

import net.renvonia.haoyixue.ecp.android.bean.CourseDetail;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.bean.ThumbSuccess;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;

public interface CourseDetailedContract {

    interface Model {
        void loadData(int pkCourse, HttpCallback<CourseDetail.DataBean> callback);

        void addReadRecord(int pkid, HttpCallback<HttpResult> callback);

        void toggleThumb(int pkCourse, boolean isAgree, HttpCallback<ThumbSuccess> callback);
    }

    interface View {
        void showLoading();

        void hideLoading();

        void showCourse(CourseDetail.DataBean dataBean);

        void showErrorToast(String message);

        void showErrorView();

        /**
         * Receives the thumb-up count returned by the server after a toggle.
         */
        void updateThumbCount(int data);
    }

    interface Presenter {
        void loadData(int pkCourse);

        void toggleThumb(int pkid, boolean isAgree);

        void addReadRecord(int pkid);

        void detach();
    }


}
