/*
 * Sits between the course detail screen and CourseDetailModel: each call forwards to the model and
 * turns the callback outcome into View calls such as loading, content, toasts or the error view.
 * The model is created here, so the view only passes ids. After detach both references are null,
 * and callbacks that arrive later check the view and skip all UI work.
 */
package net.renvonia.haoyixue.ecp.android.activity.knowledge;

import net.renvonia.haoyixue.ecp.android.bean.CourseDetail;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.bean.ThumbSuccess;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;

public class CourseDetailPresenter implements CourseDetailedContract.Presenter {

    private CourseDetailedContract.View view;
    private CourseDetailedContract.Model model;

    public CourseDetailPresenter(CourseDetailedContract.View view) {
        this.view = view;
        this.model = new CourseDetailModel();
    }

    @Override
    public void loadData(int pkCourse) {
        // Does nothing after detach, since detach nulls the model.
        if (model != null) {
            view.showLoading();
            model.loadData(pkCourse, new HttpCallback<CourseDetail.DataBean>() {
                @Override
                public void onSuccess(CourseDetail.DataBean result) {
                    if (view != null) {
                        view.hideLoading();
                        view.showCourse(result);
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    if (view != null){
                        view.hideLoading();
                        // showErrorView follows the toast so the view can fall back to cached data
                        // after the message is shown.
                        view.showErrorToast(e.getMessage());
                        view.showErrorView();
                    }
                }
            });
        }
    }

    @Override
    public void toggleThumb(int pkid, boolean isAgree) {
        if (model != null){
            model.toggleThumb(pkid, isAgree, new HttpCallback<ThumbSuccess>() {
                @Override
                public void onSuccess(ThumbSuccess result) {
                    if (view != null){
                        // The thumb count comes from the ThumbSuccess data; the view flips its own
                        // agreed state when it receives it.
                        view.updateThumbCount(result.getData());
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    if (view != null){
                        view.showErrorToast(e.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void addReadRecord(int pkid) {
        // The model is used here without a null check, so this must only run before detach.
        model.addReadRecord(pkid, new HttpCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                // Success is silent; a failed record shows a toast only when the server gave a
                // non-empty message.
                if (view != null && !result.isSuccessful()){
                    if (result.getMessage() != null && !result.getMessage().equals("")){
                        view.showErrorToast(result.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view != null){
                    view.showErrorToast(e.getMessage());
                }
            }
        });
    }

    @Override
    public void detach() {
        this.view = null;
        this.model = null;
    }


}
