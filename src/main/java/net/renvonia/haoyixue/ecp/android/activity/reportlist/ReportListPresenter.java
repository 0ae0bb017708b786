/*
 * Requests a report list, showing the mask first and hiding it on either outcome before passing
 * the result or error text to the view.
 */
package net.renvonia.haoyixue.ecp.android.activity.reportlist;

import io.reactivex.disposables.CompositeDisposable;
import net.renvonia.haoyixue.ecp.android.net.Requests;
import net.renvonia.haoyixue.ecp.android.net.RxCalls;

public class ReportListPresenter implements ReportListContract.Presenter {
    private ReportListContract.View view;
    /**
     * Holds each pending request so detach can cancel all of them at once and no result reaches a
     * cleared view.
     */
    private final CompositeDisposable calls = new CompositeDisposable();

    public ReportListPresenter(ReportListContract.View view) {
        this.view = view;
    }

    @Override
    public void getReportlist(int i) {
        view.showloading();
        calls.add(Requests.send(RxCalls.api().getReportlist(i), result -> {
            view.hideloading();
            view.showReport(result);
        }, message -> {
            view.hideloading();
            view.showErrorMessage(message);
        }));
    }

    @Override
    public void detach() {
        calls.dispose();
        // From here on view is null, so getReportlist must not be called again.
        view = null;
    }
}
