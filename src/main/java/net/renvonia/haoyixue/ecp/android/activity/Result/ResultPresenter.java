package net.renvonia.haoyixue.ecp.android.activity.Result;

import net.renvonia.haoyixue.ecp.android.bean.ResultFolder;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;
import net.renvonia.haoyixue.ecp.android.net.RxCalls;

/** Loads works folders, all or those of one category (ref1). Replies that arrive after detach() are dropped. */
public class ResultPresenter {
    private ResultContract.View view;

    public ResultPresenter(ResultContract.View view) {
        this.view = view;
    }

    public void loadDatas(String p) {
        if (view == null) {
            return;
        }
        view.showloading();
        RxCalls.call(RxCalls.api().getResultFolders(p, null), new HttpCallback<ResultFolder>() {
            @Override
            public void onSuccess(ResultFolder result) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                if (result != null && result.isSuccessful()) {
                    view.showDataResult(result);
                } else {
                    view.showErroMessage(result == null || result.getMessage() == null || result.getMessage().isEmpty()
                            ? "获取数据失败" : result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                view.showErroMessage("获取数据失败");
            }
        });
    }

    public void loadDatarefs(String p, String state) {
        if (view == null) {
            return;
        }
        view.showloading();
        RxCalls.call(RxCalls.api().getResultFolders(p, state), new HttpCallback<ResultFolder>() {
            @Override
            public void onSuccess(ResultFolder result) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                if (result != null && result.isSuccessful()) {
                    view.showDataResult(result);
                } else {
                    view.showErroMessage(result == null || result.getMessage() == null || result.getMessage().isEmpty()
                            ? "获取数据失败" : result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                view.showErroMessage("获取数据失败");
            }
        });
    }

    public void detach() {
        view = null;
    }
}
