/*
 * Runs the arrangement screen's five requests through TraindateInforModel. Each one shows the
 * mask, then hands the model a Callback whose show forwards a successful result to the matching
 * view method. detach only clears view: requests already sent still complete, and their callbacks
 * then return without touching the view.
 */
package net.renvonia.haoyixue.ecp.android.activity.trainInformation;

import net.renvonia.haoyixue.ecp.android.bean.ExamGotoBean;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.bean.IntBean;
import net.renvonia.haoyixue.ecp.android.bean.TraindateinforBean;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;

public class TraindateInforPresenter implements TraindateInforContract.Presenter {
    private TraindateInforContract.View view;
    private final TraindateInforContract.Model model;

    public TraindateInforPresenter(TraindateInforContract.View view) {
        this.view = view;
        model = new TraindateInforModel();
    }

    /** Hides the mask, then hands a successful result to show, else the message; nothing once detached. */
    private abstract class Callback<T extends HttpResult> implements HttpCallback<T> {
        abstract void show(T result);

        @Override
        public void onSuccess(T result) {
            // Callback is an inner class, so it reads the presenter's view when the answer
            // arrives; after detach that is null and the result is dropped.
            if (view == null) {
                return;
            }
            view.hideloading();
            if (result != null && result.isSuccessful()) {
                show(result);
            } else {
                // A null result or one not successful ends here; a null result gives the view a
                // null message.
                view.showErrorMessage(result == null ? null : result.getMessage());
            }
        }

        /**
         * The exception's message is shown as it is and may be null.
         */
        @Override
        public void onFailed(Throwable e) {
            if (view != null) {
                view.hideloading();
                view.showErrorMessage(e.getMessage());
            }
        }
    }

    @Override
    public void getdata(int pk_arrange) {
        // view must be set, so this and the other request methods must not be called after detach.
        view.showloading();
        model.getdata(pk_arrange, new Callback<TraindateinforBean>() {
            @Override
            void show(TraindateinforBean result) {
                view.showSuccess(result);
            }
        });
    }

    @Override
    public void update(String json) {
        view.showloading();
        model.update(json, new Callback<IntBean>() {
            @Override
            void show(IntBean result) {
                view.showupdate(result);
            }
        });
    }

    @Override
    public void updates(String json) {
        view.showloading();
        model.updates(json, new Callback<HttpResult>() {
            @Override
            void show(HttpResult result) {
                view.showupdates(result);
            }
        });
    }

    /**
     * The activity passes the operation's pkid here.
     */
    @Override
    public void delete(int editApproval_pkid) {
        view.showloading();
        model.delete(editApproval_pkid, new Callback<HttpResult>() {
            @Override
            void show(HttpResult result) {
                view.showDelete(result);
            }
        });
    }

    @Override
    public void getExam(int pk_arrange) {
        view.showloading();
        model.getExam(pk_arrange, new Callback<ExamGotoBean>() {
            @Override
            void show(ExamGotoBean result) {
                view.showExam(result);
            }
        });
    }

    @Override
    public void detach() {
        view = null;
    }
}
