/*
 * Runs the caller's callback when the permissions are held, and otherwise asks through
 * AndPermission. The callback then runs only if the user grants them; a denial shows a toast
 * instead.
 */
package net.renvonia.haoyixue.ecp.android.utils;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

/** Runs a task once the user has given the permissions, asking for them first when needed. */
public class PermissionCheckUtil {

    public interface Callback {
        void hadRequestPermission(int requestCode);
    }

    public static void checkAndRequest(Activity activity, String[] permissions, int requestCode, final Callback callback) {
        // When everything is already granted, the callback runs at once on the calling thread with
        // the given requestCode and no prompt appears.
        if (AndPermission.hasPermission(activity, permissions)) {
            callback.hadRequestPermission(requestCode);
            return;
        }
        AndPermission.with(activity)
                .requestCode(requestCode)
                .permission(permissions)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int code, @NonNull List<String> grantPermissions) {
                        // code is the requestCode passed to the request builder above, so the
                        // callback can tell which request finished.
                        callback.hadRequestPermission(code);
                    }

                    @Override
                    public void onFailed(int code, @NonNull List<String> deniedPermissions) {
                        // A denial never reaches the callback, so the task simply does not run.
                        ToastUtil.showMessage("没有获得所需的权限");
                    }
                })
                .start();
    }
}
