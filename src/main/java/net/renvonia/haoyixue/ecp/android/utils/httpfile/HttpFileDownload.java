/*
 * Downloads one file per call on a new background thread using a shared OkHttpClient, writing the
 * response body to a file under the folder named by fileType. Every listener callback is posted
 * through a main-looper Handler, so the listener runs on the main thread.
 */
package net.renvonia.haoyixue.ecp.android.utils.httpfile;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import net.renvonia.haoyixue.ecp.android.application.AppContext;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file over HTTP into the app's files, in a folder named by its type ("pdf", "epub"); the listener
 * hears the progress (percent) and the outcome on the main thread.
 */
public class HttpFileDownload {

    /**
     * One shared instance means every download reuses the same client and its connection pool.
     */
    private static final HttpFileDownload INSTANCE = new HttpFileDownload();
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Posting through this Handler moves each listener call from the worker thread to the main
     * thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public static HttpFileDownload get() {
        return INSTANCE;
    }

    public void download(final String url, final String fileType, final HttpFileDownloadListener listener) {
        // execute() blocks, so each download gets its own thread. Calls are not queued or limited.
        new Thread(() -> {
            File dir = new File(AppContext.getContext().getFilesDir(), fileType);
            String name = Uri.parse(url).getLastPathSegment();
            // The name is the URL's last path segment; a URL with no path falls back to "file."
            // plus the type. A second download of the same name overwrites the first.
            File file = new File(dir, name == null ? "file." + fileType : name);
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    // A non-2xx status is thrown so it reaches the same catch, delete and failure
                    // report as network errors.
                    throw new java.io.IOException("HTTP " + response.code());
                }
                // The folder is created only after a successful status, so a failed request leaves
                // no new folder behind.
                dir.mkdirs();
                // contentLength is -1 when the server sends no length, and then every progress
                // report is 0.
                long total = response.body().contentLength(), done = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        // Progress is a whole percent: 4096 of 16384 bytes gives 409600 / 16384,
                        // which is 25.
                        final long progress = total > 0 ? done * 100 / total : 0;
                        main.post(() -> listener.onDownloading(progress));
                    }
                }
                main.post(() -> listener.onDownloadSuccess(file));
            } catch (Exception e) {
                // Deletes any partly written file, so a failure leaves no truncated copy; if none
                // was created, delete just returns false.
                file.delete();
                main.post(() -> listener.onDownloadFailed(e.getMessage()));
            }
        }).start();
    }
}
