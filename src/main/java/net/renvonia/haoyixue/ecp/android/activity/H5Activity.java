package net.renvonia.haoyixue.ecp.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import net.renvonia.haoyixue.ecp.android.R;

/**
 * A web page (extra "url"); with "needShowTitle" the bar shows the given "title" or else the page's own.
 * Unlike H5Activitys it confirms nothing on the server and returns no result.
 */
public class H5Activity extends CommonWebViewActivity {

    public static void start(Context context, String url) {
        start(context, url, true);
    }

    public static void start(Context context, String url, boolean needShowTitle) {
        start(context, url, null, needShowTitle);
    }

    public static void start(Context context, String url, String title, boolean needShowTitle) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("needShowTitle", needShowTitle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!getIntent().getBooleanExtra("needShowTitle", false)) {
            findViewById(R.id.header_title).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String titles) {
        if (getIntent().getStringExtra("title") == null) {
            super.onReceivedTitle(view, titles);
        }
    }
}
