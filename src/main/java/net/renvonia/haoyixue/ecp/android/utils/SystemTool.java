/*
 * Reads this app's version from its own PackageInfo and gives the device's Android id.
 */
package net.renvonia.haoyixue.ecp.android.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class SystemTool {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked NameNotFoundException is rethrown as an unchecked IllegalStateException,
            // so callers of the version getters need no try block.
            throw new IllegalStateException(e);
        }
    }

    public static int getAppVersionCode(Context context) {
        // versionCode is the integer build number, while versionName below is the display string.
        return packageInfo(context).versionCode;
    }

    public static String getAppVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    /** The device's id, sent with a logout: the Android id of this device. */
    public static String getClient_code() {
        // This goes through the application context, so the caller needs no Context.
        return android.provider.Settings.Secure.getString(
                net.renvonia.haoyixue.ecp.android.application.AppContext.getContext().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
    }
}
