// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.utils.httpfile.HttpFileDownloadListener (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.utils.httpfile;

import java.io.File;

public interface HttpFileDownloadListener {
    void onDownloadSuccess(File file);

    void onDownloading(long progress);

    void onDownloadFailed(String errMsg);
}
