/*
 * The folder form's screen side: an error message or success, on top of RxCalls.Screen.
 */
package net.renvonia.haoyixue.ecp.android.activity.insertfolder;

import net.renvonia.haoyixue.ecp.android.net.RxCalls;
/** A new works folder. */
public interface InsertFolderContract {

    interface View extends RxCalls.Screen {
        void showErrorMessage(String message);

        void showInsertSuccess();
    }
}
