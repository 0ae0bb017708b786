/*
 * Shows short toasts, either with a given context or with the application context.
 */
package net.renvonia.haoyixue.ecp.android.utils;

import android.content.Context;
import android.widget.Toast;

import net.renvonia.haoyixue.ecp.android.application.AppContext;

public class ToastUtil {

    public static void showText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(String text) {
        // A null text shows nothing.
        if (text != null) {
            // With the application context, a toast can be shown from code that has no screen.
            showText(AppContext.getContext(), text);
        }
    }

    public static void showNetworkError() {
        showMessage("网络连接失败，请检查网络");
    }
}
