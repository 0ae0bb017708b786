/*
 * Fetches a task book by pkid, showing the mask first and hiding it on both outcomes before
 * passing on the result or the error text.
 */
package net.renvonia.haoyixue.ecp.android.activity.taskbook;

import io.reactivex.disposables.CompositeDisposable;
import net.renvonia.haoyixue.ecp.android.net.Requests;
import net.renvonia.haoyixue.ecp.android.net.RxCalls;

public class TaskBookPresenter implements TaskBookContract.Presenter {
    private TaskBookContract.View view;
    private final CompositeDisposable calls = new CompositeDisposable();

    public TaskBookPresenter(TaskBookContract.View view) {
        this.view = view;
    }

    @Override
    public void getTaskBookByOwer(int pkid) {
        view.showloading();
        calls.add(Requests.send(RxCalls.api().getTaskBook(pkid), result -> {
            view.hideloading();
            view.showSuccess(result);
        }, message -> {
            view.hideloading();
            view.showErrorMessage(message);
        }));
    }

    @Override
    public void detach() {
        // Disposing all pending calls keeps late results away from the view, which is then null,
        // so getTaskBookByOwer must not be called after this.
        calls.dispose();
        view = null;
    }
}
