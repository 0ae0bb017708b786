package net.renvonia.haoyixue.ecp.android.activity.insertfolder;

import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;
import net.renvonia.haoyixue.ecp.android.net.RxCalls;

/** Creates a works folder. Replies that arrive after detach() are dropped. */
public class InsertFolderPresenter {
    private InsertFolderContract.View view;

    public InsertFolderPresenter(InsertFolderContract.View view) {
        this.view = view;
    }

    public void insert(String name, String intro) {
        if (view == null) {
            return;
        }
        view.showloading();
        RxCalls.call(RxCalls.api().insertFolder(name, intro), new HttpCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                if (result != null && result.isSuccessful()) {
                    view.showInsertSuccess();
                } else {
                    view.showErrorMessage(result == null || result.getMessage() == null || result.getMessage().isEmpty()
                            ? "提交失败" : result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                view.showErrorMessage("提交失败");
            }
        });
    }

    public void detach() {
        view = null;
    }
}
