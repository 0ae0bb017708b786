/*
 * Fetches a page of train-date data for a chat room and reports it to the view, with loading shown
 * around the request. Each request's subscription goes into one CompositeDisposable, so detach
 * cancels every request still pending. Detach must be the last call, because it clears the view
 * and getdata uses the view at once.
 */
package net.renvonia.haoyixue.ecp.android.activity.traindate;

import io.reactivex.disposables.CompositeDisposable;
import net.renvonia.haoyixue.ecp.android.net.Requests;
import net.renvonia.haoyixue.ecp.android.net.RxCalls;

public class TraindatePresenter implements TraindateContract.Presenter {
    /**
     * Not final, because detach sets it to null.
     */
    private TraindateContract.View view;
    private final CompositeDisposable calls = new CompositeDisposable();

    public TraindatePresenter(TraindateContract.View view) {
        this.view = view;
    }

    @Override
    public void getdata(int pk_chatroom, String page) {
        view.showloading();
        // On success and on failure alike, loading is hidden before the outcome is reported, so
        // the view never stays in its loading state once a reply arrives.
        calls.add(Requests.send(RxCalls.api().getTraindate(pk_chatroom, page), result -> {
            view.hideloading();
            view.showSuccess(result);
        }, message -> {
            view.hideloading();
            view.showErrorMessage(message);
        }));
    }

    @Override
    public void detach() {
        // Disposing comes before the view is cleared, so a reply still in flight cannot reach the
        // view after detach.
        calls.dispose();
        view = null;
    }
}
