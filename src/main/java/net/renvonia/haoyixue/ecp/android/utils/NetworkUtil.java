/*
 * Reads the active network from ConnectivityManager and reports whether it is connected at all or
 * connected over Wi-Fi.
 */
package net.renvonia.haoyixue.ecp.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import net.renvonia.haoyixue.ecp.android.application.AppContext;

public class NetworkUtil {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and having no active network both give null, which both checks treat
        // as not connected.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnect() {
        NetworkInfo info = activeNetwork(AppContext.getContext());
        // This uses the application context, so it can be called without a screen's context. Only
        // TYPE_WIFI counts.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
