package net.renvonia.haoyixue.ecp.android.activity.analysis;

import net.renvonia.haoyixue.ecp.android.bean.AnalysisBean;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;
import net.renvonia.haoyixue.ecp.android.net.RxCalls;

/** Loads a workshop's figures. Replies that arrive after detach() are dropped. */
public class AnalysisPresenter {
    private AnalysisContract.View view;

    public AnalysisPresenter(AnalysisContract.View view) {
        this.view = view;
    }

    public void getdata(int pk_workshop) {
        if (view == null) {
            return;
        }
        view.showloading();
        RxCalls.call(RxCalls.api().getAnalysis(pk_workshop), new HttpCallback<AnalysisBean>() {
            @Override
            public void onSuccess(AnalysisBean result) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                if (result != null && result.isSuccessful()) {
                    view.showSuccess(result);
                } else {
                    view.showErrorMessage(result == null || result.getMessage() == null || result.getMessage().isEmpty()
                            ? "获取数据失败" : result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                view.showErrorMessage("获取数据失败");
            }
        });
    }

    public void detach() {
        view = null;
    }
}
