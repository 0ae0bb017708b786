// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.utils.httpfile.HttpFileDownload (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.utils.httpfile;

public class HttpFileDownload {
    public static HttpFileDownload get() {
        return new HttpFileDownload();
    }

    public void download(String url, String type, HttpFileDownloadListener listener) {
        listener.onDownloadFailed("placeholder");
    }
}
