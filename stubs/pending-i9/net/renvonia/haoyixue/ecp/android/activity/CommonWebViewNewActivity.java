// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.activity.CommonWebViewNewActivity (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.activity;

import android.app.Activity;
import android.content.Intent;

public class CommonWebViewNewActivity extends Activity {
    public static void startForResult(Activity activity, String url, int articlePkid, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CommonWebViewNewActivity.class).putExtra("url", url).putExtra("pkid", articlePkid), requestCode);
    }
}
