// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.utils.PermissionCheckUtil (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.utils;

import android.app.Activity;

public class PermissionCheckUtil {
    public interface Callback {
        void hadRequestPermission(int requestCode);
    }

    public static void checkAndRequest(Activity activity, String[] permissions, int requestCode, Callback callback) {
        callback.hadRequestPermission(requestCode);
    }
}
