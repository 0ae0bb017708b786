package net.renvonia.haoyixue.ecp.android.activity.insertfolder;

/** A new works folder. */
public interface InsertFolderContract {

    interface View {
        void showloading();

        void hideloading();

        void showErrorMessage(String message);

        void showInsertSuccess();
    }
}
