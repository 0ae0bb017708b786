/*
 * Sends the survey set requests and reports back to the view. Loading and saving cover the screen
 * with the mask and share failed, which hides the mask before toasting. Searching runs without the
 * mask.
 */
package net.renvonia.haoyixue.ecp.android.activity.surveyset;

import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import net.renvonia.haoyixue.ecp.android.net.Requests;
import net.renvonia.haoyixue.ecp.android.net.RxCalls;

public class SurveySetPresenter implements SurveySetContract.Presenter {
    private SurveySetContract.View view;
    private final CompositeDisposable calls = new CompositeDisposable();

    public SurveySetPresenter(SurveySetContract.View view) {
        this.view = view;
    }

    @Override
    public void getData() {
        view.showloading();
        calls.add(Requests.send(RxCalls.api().getSurveySet(), result -> {
            view.hideloading();
            view.showData(result);
        }, this::failed));
    }

    @Override
    public void searchData(String text) {
        // Search shows no mask, so its failure only toasts rather than going through failed.
        calls.add(Requests.send(RxCalls.api().searchCatalog(text), result -> view.showSearchData(result),
                message -> view.showErrorToast(message)));
    }

    @Override
    public void saveData(Map<String, String> parm) {
        view.showloading();
        calls.add(Requests.send(RxCalls.api().saveSurveySet(parm), result -> {
            view.hideloading();
            view.showSuccess();
        }, this::failed));
    }

    private void failed(String message) {
        view.hideloading();
        view.showErrorToast(message);
    }

    @Override
    public void detach() {
        // Disposing drops every pending result; view then becomes null, so no request method may
        // be called afterwards.
        calls.dispose();
        view = null;
    }
}
