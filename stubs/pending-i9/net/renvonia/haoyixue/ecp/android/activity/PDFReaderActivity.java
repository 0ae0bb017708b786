// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.activity.PDFReaderActivity (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

public class PDFReaderActivity extends android.app.Activity {
    public static void startActivityForResult(Fragment fragment, Uri uri, int requestCode, int page) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), PDFReaderActivity.class).setData(uri), requestCode);
    }
}
