package net.renvonia.haoyixue.ecp.android.utils.httpfile;

import java.io.File;

/** What a download reports, on the main thread. */
public interface HttpFileDownloadListener {
    void onDownloadSuccess(File file);

    void onDownloading(long progress);

    void onDownloadFailed(String message);
}
