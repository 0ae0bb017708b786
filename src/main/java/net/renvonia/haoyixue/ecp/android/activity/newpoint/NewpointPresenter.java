/*
 * Runs the point-entry requests for a NewpointContract.View. Each method shows the loading mask
 * and sends one API call through Requests.send. On success it hides the mask and hands the reply
 * to one view callback; on failure it passes through failed, which hides the mask and shows the
 * message. Every call is added to one CompositeDisposable so detach can cancel all of them. detach
 * also nulls the view, so no request method may be called after it.
 */
package net.renvonia.haoyixue.ecp.android.activity.newpoint;

import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import net.renvonia.haoyixue.ecp.android.net.Requests;
import net.renvonia.haoyixue.ecp.android.net.RxCalls;

public class NewpointPresenter implements NewpointContract.Presenter {
    private NewpointContract.View view;
    /**
     * A CompositeDisposable that has been disposed also disposes anything added to it later, so a
     * request started after detach would not be delivered.
     */
    private final CompositeDisposable calls = new CompositeDisposable();

    public NewpointPresenter(NewpointContract.View view) {
        this.view = view;
    }

    @Override
    public void getNewpoing() {
        view.showloading();
        calls.add(Requests.send(RxCalls.api().getNewpoint(), result -> {
            view.hideloading();
            view.showData(result);
        }, this::failed));
    }

    @Override
    public void getNewScore() {
        view.showloading();
        calls.add(Requests.send(RxCalls.api().getNewScore(), result -> {
            view.hideloading();
            view.showScoreData(result);
        }, this::failed));
    }

    @Override
    public void getItemData(int pkid) {
        view.showloading();
        calls.add(Requests.send(RxCalls.api().getNewpointItem(pkid), result -> {
            view.hideloading();
            view.showItemDataSuccess(result);
        }, this::failed));
    }

    @Override
    public void postScore(Map<String, String> parm) {
        // Decided from the map before sending. "0", as NewpointInsertActivity sends for a new
        // entry, routes the reply's data (the new id) to showInserScore; any other value calls
        // showPostSuccess.
        final boolean insert = "0".equals(parm.get("pkid"));
        view.showloading();
        calls.add(Requests.send(RxCalls.api().saveNewpoint(parm), result -> {
            view.hideloading();
            if (insert) {
                view.showInserScore(result.getData());
            } else {
                view.showPostSuccess();
            }
        }, this::failed));
    }

    @Override
    public void deleteScore(int pkid) {
        view.showloading();
        calls.add(Requests.send(RxCalls.api().deleteNewpoint(pkid), result -> {
            view.hideloading();
            view.showDeleteSuccess();
        }, this::failed));
    }

    /**
     * The shared failure path for all five requests.
     */
    private void failed(String message) {
        view.hideloading();
        view.showErroMessage(message);
    }

    @Override
    public void detach() {
        calls.dispose();
        // After this, the request methods would fail on their first call to view.showloading.
        view = null;
    }
}
