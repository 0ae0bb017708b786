// Stand-in for the Pgyer update SDK (com.pgyersdk.update, an outside service): only the members the
// app calls. It reports an update only when the JVM property "pgyer.update" names one, as
// "versionName|releaseNote|downloadURL"; installApk records the file it was given.
package com.pgyersdk.update;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.pgyersdk.update.javabean.AppBean;

public class PgyUpdateManager {
    public static volatile Uri installed;

    public static void installApk(Uri uri) {
        installed = uri;
    }

    public static class Builder {
        private UpdateManagerListener listener;

        public Builder setForced(boolean forced) { return this; }
        public Builder setUserCanRetry(boolean retry) { return this; }
        public Builder setDeleteHistroyApk(boolean delete) { return this; }

        public Builder setUpdateManagerListener(UpdateManagerListener listener) {
            this.listener = listener;
            return this;
        }

        public void register() {
            final String update = System.getProperty("pgyer.update", "");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener == null) {
                        return;
                    }
                    String[] parts = update.split("\\|", 3);
                    if (parts.length == 3) {
                        listener.onUpdateAvailable(new AppBean("2", parts[0], parts[1], parts[2]));
                    } else {
                        listener.onNoUpdateAvailable();
                    }
                }
            });
        }
    }
}
