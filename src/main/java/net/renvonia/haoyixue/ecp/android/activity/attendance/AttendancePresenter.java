/*
 * Loads a workshop's attendance through Requests.send and keeps each subscription in calls.
 * detach() disposes them all, so replies still pending are not delivered to the view.
 */
package net.renvonia.haoyixue.ecp.android.activity.attendance;

import io.reactivex.disposables.CompositeDisposable;
import net.renvonia.haoyixue.ecp.android.net.Requests;
import net.renvonia.haoyixue.ecp.android.net.RxCalls;

public class AttendancePresenter implements AtteandanceContract.Presenter {
    private AtteandanceContract.View view;
    private final CompositeDisposable calls = new CompositeDisposable();

    public AttendancePresenter(AtteandanceContract.View view) {
        this.view = view;
    }

    @Override
    public void getdata(int pk_workshop) {
        // Shows loading before sending; the success and error paths both hide it before they
        // report.
        view.showloading();
        calls.add(Requests.send(RxCalls.api().getWorkshopAttendance(pk_workshop), result -> {
            view.hideloading();
            view.showSuccess(result);
        }, message -> {
            view.hideloading();
            view.showErrorMessage(message);
        }));
    }

    @Override
    public void detach() {
        // A disposed CompositeDisposable also disposes anything added later, so getdata cannot
        // load again after detach().
        calls.dispose();
        view = null;
    }
}
