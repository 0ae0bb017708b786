package net.renvonia.haoyixue.ecp.android.activity.ranklist;

import net.renvonia.haoyixue.ecp.android.bean.RankListBean;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;
import net.renvonia.haoyixue.ecp.android.net.RxCalls;

/** Loads the workshops in rank order. Replies that arrive after detach() are dropped. */
public class RankListPresenter {
    private RankListContract.View view;

    public RankListPresenter(RankListContract.View view) {
        this.view = view;
    }

    public void getRanklist(String p) {
        if (view == null) {
            return;
        }
        view.showloading();
        RxCalls.call(RxCalls.api().getRanklist(p), new HttpCallback<RankListBean>() {
            @Override
            public void onSuccess(RankListBean result) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                if (result != null && result.isSuccessful()) {
                    view.showRanklist(result);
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
