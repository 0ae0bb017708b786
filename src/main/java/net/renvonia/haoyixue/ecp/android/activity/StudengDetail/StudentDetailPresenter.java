/*
 * Runs member actions for a StudentDetailContract.View. Each public method asks StudentDetailModel
 * for the request and passes it a callback built by callback(). That callback hides loading and
 * then calls one success method, or calls showErrMessage with the exception's message. detach()
 * clears the view field that all callbacks share, which turns any later reply into a no-op.
 */
package net.renvonia.haoyixue.ecp.android.activity.StudengDetail;

import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.bean.StudentDetail;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;

/** Presenter of the member screens; errors go to showErrMessage. */
public class StudentDetailPresenter implements StudentDetailContract.Presenter {

    private StudentDetailContract.View view;
    private StudentDetailContract.Model model;

    public StudentDetailPresenter(StudentDetailContract.View view) {
        this.view = view;
        model = new StudentDetailModel();
    }

    /**
     * A local one-method interface so that each success handler can be written as a lambda.
     */
    interface Consumer<T> {
        void accept(T t);
    }

    /**
     * Shows loading as soon as the callback is built, so the view must still be attached when an
     * action is called; if it is not, this line throws a NullPointerException.
     */
    private <T> HttpCallback<T> callback(final Consumer<T> success) {
        view.showLoading();
        return new HttpCallback<T>() {
            @Override
            public void onSuccess(T result) {
                // view is read when the reply arrives, not captured earlier, so a reply after
                // detach() stops here, before the success lambda, which also reads view, can run.
                if (view != null) {
                    view.hideLoading();
                    success.accept(result);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view != null) {
                    view.hideLoading();
                    // e.getMessage() can be null, and it is passed on as it is.
                    view.showErrMessage(e.getMessage());
                }
            }
        };
    }

    @Override
    public void loadData(int pkid) {
        model.loadData(pkid, this.<StudentDetail>callback(result -> view.showDetailData(result)));
    }

    @Override
    public void removegroup(int pkid) {
        model.removegroup(pkid, this.<HttpResult>callback(result -> view.showremovegroup()));
    }

    @Override
    public void removeclass(int pkid) {
        model.removeclass(pkid, this.<HttpResult>callback(result -> view.showremoveclass()));
    }

    @Override
    public void updatejobs(int pkid, int memberRole) {
        model.updatejobs(pkid, memberRole, this.<HttpResult>callback(result -> view.updatejobsuccess()));
    }

    @Override
    public void updatezhiwus(int pkid, String classRole) {
        model.updatezhiwus(pkid, classRole, this.<HttpResult>callback(result -> view.updatezhiwusuccess()));
    }

    @Override
    public void detach() {
        view = null;
    }
}
