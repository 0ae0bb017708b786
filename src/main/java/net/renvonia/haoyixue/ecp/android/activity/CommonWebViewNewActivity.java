package net.renvonia.haoyixue.ecp.android.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * The web page of an article that takes comments (extra "pkid", the article); it returns as
 * CommonWebViewActivity does.
 */
public class CommonWebViewNewActivity extends CommonWebViewActivity {

    public static void startForResult(Activity activity, String url, int pkid, int requestCode) {
        Intent intent = new Intent(activity, CommonWebViewNewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("pkid", pkid);
        activity.startActivityForResult(intent, requestCode);
    }
}
