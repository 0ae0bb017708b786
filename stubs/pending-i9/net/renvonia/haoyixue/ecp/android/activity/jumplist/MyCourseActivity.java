// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.activity.jumplist.MyCourseActivity (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.activity.jumplist;

import android.content.Context;
import android.content.Intent;

public class MyCourseActivity extends android.app.Activity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyCourseActivity.class));
    }
}
