package net.renvonia.haoyixue.ecp.android.activity.Result;

import net.renvonia.haoyixue.ecp.android.net.RxCalls;

/** Loads works folders, all or those of one category (ref1). Replies that arrive after detach() are dropped. */
public class ResultPresenter {
    private ResultContract.View view;

    public ResultPresenter(ResultContract.View view) {
        this.view = view;
    }

    public void loadDatas(String p) {
        RxCalls.load(() -> view, RxCalls.api().getResultFolders(p, null), ResultContract.View::showDataResult, ResultContract.View::showErroMessage, "获取数据失败");
    }

    public void loadDatarefs(String p, String state) {
        RxCalls.load(() -> view, RxCalls.api().getResultFolders(p, state), ResultContract.View::showDataResult, ResultContract.View::showErroMessage, "获取数据失败");
    }

    public void detach() {
        view = null;
    }
}
