// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.activity.CommonWebViewActivity (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

public class CommonWebViewActivity extends android.app.Activity {
    public static void startForResult(Fragment fragment, String url, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), CommonWebViewActivity.class).putExtra("url", url), requestCode);
    }
}
