/*
 * Loads one page of the post survey. It shows loading and sends getPostSurvey through
 * Requests.send. Whichever way the request ends, it hides loading before passing the result or the
 * message to the view. detach cancels pending calls and nulls the view, so getdata must not be
 * called after it.
 */
package net.renvonia.haoyixue.ecp.android.activity.postsurvey;

import io.reactivex.disposables.CompositeDisposable;
import net.renvonia.haoyixue.ecp.android.net.Requests;
import net.renvonia.haoyixue.ecp.android.net.RxCalls;

public class PostsurveyPresenter implements PostsurveyContract.Presenter {
    private PostsurveyContract.View view;
    private final CompositeDisposable calls = new CompositeDisposable();

    public PostsurveyPresenter(PostsurveyContract.View view) {
        this.view = view;
    }

    @Override
    public void getdata(String page) {
        view.showloading();
        calls.add(Requests.send(RxCalls.api().getPostSurvey(page), result -> {
            view.hideloading();
            view.showSuccess(result);
        }, message -> {
            view.hideloading();
            view.showErrorMessage(message);
        }));
    }

    @Override
    public void detach() {
        calls.dispose();
        view = null;
    }
}
