/*
 * Converts dp to pixels and reads screen sizes from the context's resources and display metrics.
 */
package net.renvonia.haoyixue.ecp.android.utils;

import android.content.Context;

public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, so 10 dp at density 2.75
        // gives 27.5 + 0.5, which is 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpi2px(Context context, int dp) {
        return dip2px(context, dp);
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWindowStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, and then 0 is returned.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
