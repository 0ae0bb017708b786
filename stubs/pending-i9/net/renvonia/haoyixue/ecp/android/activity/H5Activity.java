// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.activity.H5Activity (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.activity;

import android.content.Context;
import android.content.Intent;

public class H5Activity extends android.app.Activity {
    public static void start(Context context, String url) {
        start(context, url, null, true);
    }

    public static void start(Context context, String url, boolean needShowTitle) {
        start(context, url, null, needShowTitle);
    }

    public static void start(Context context, String url, String title, boolean needShowTitle) {
        context.startActivity(new Intent(context, H5Activity.class).putExtra("url", url).putExtra("title", title));
    }
}
