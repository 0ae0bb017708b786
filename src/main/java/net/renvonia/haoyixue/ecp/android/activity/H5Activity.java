package net.renvonia.haoyixue.ecp.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;

/**
 * Smallest web page screen (issue 4 owns H5Activity): opens the "url" extra in a WebView.
 */
public class H5Activity extends BaseActivity {

    public static void start(Context context, String url, boolean needShowTitle) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("needShowTitle", needShowTitle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
