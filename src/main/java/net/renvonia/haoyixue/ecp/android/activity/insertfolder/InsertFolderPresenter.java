/*
 * Sends the new folder through RxCalls.load. The first argument is a lambda that reads the view
 * field each time it runs, so once detach() has run it yields null.
 */
package net.renvonia.haoyixue.ecp.android.activity.insertfolder;

import net.renvonia.haoyixue.ecp.android.net.RxCalls;

/** Creates a works folder. Replies that arrive after detach() are dropped. */
public class InsertFolderPresenter {
    private InsertFolderContract.View view;

    public InsertFolderPresenter(InsertFolderContract.View view) {
        this.view = view;
    }

    public void insert(String name, String intro) {
        RxCalls.load(() -> view, RxCalls.api().insertFolder(name, intro), (v, r) -> v.showInsertSuccess(), InsertFolderContract.View::showErrorMessage, "提交失败");
    }

    public void detach() {
        view = null;
    }
}
