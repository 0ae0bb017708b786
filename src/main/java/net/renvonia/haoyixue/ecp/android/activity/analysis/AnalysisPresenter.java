/*
 * Passes RxCalls.load a supplier instead of the view, so each reply reads the field's current
 * value, including the null set by detach().
 */
package net.renvonia.haoyixue.ecp.android.activity.analysis;

import net.renvonia.haoyixue.ecp.android.net.RxCalls;

/** Loads a workshop's figures. Replies that arrive after detach() are dropped. */
public class AnalysisPresenter {
    private AnalysisContract.View view;

    public AnalysisPresenter(AnalysisContract.View view) {
        this.view = view;
    }

    /**
     * pk_workshop is passed unchanged as the workshop's id.
     */
    public void getdata(int pk_workshop) {
        RxCalls.load(() -> view, RxCalls.api().getAnalysis(pk_workshop), AnalysisContract.View::showSuccess, AnalysisContract.View::showErrorMessage, "获取数据失败");
    }

    public void detach() {
        view = null;
    }
}
