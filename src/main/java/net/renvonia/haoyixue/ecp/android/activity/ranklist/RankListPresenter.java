package net.renvonia.haoyixue.ecp.android.activity.ranklist;

import net.renvonia.haoyixue.ecp.android.net.RxCalls;

/** Loads the workshops in rank order. Replies that arrive after detach() are dropped. */
public class RankListPresenter {
    private RankListContract.View view;

    public RankListPresenter(RankListContract.View view) {
        this.view = view;
    }

    public void getRanklist(String p) {
        RxCalls.load(() -> view, RxCalls.api().getRanklist(p), RankListContract.View::showRanklist, RankListContract.View::showErrorMessage, "获取数据失败");
    }

    public void detach() {
        view = null;
    }
}
