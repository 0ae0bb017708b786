/*
 * Hosts an AgentWeb page in webContainer that loads the "url" extra. The header shows the "title"
 * extra until the page reports its own title. Back, from the button or the key, first steps back
 * through the web history. When there is no history left, the screen finishes with RESULT_OK and
 * the original url. Activity pause, resume and destroy are forwarded to the web view's lifecycle.
 */
package net.renvonia.haoyixue.ecp.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.ChromeClientCallbackManager;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;

/**
 * A web page (extra "url") with the page's title; leaving it returns RESULT_OK with data, which tells the
 * opener that the page was read.
 */
public class CommonWebViewActivity extends BaseActivity implements ChromeClientCallbackManager.ReceivedTitleCallback {

    private AgentWeb agentWeb;
    private TextView title;

    /**
     * Starts from a Fragment so the result returns to that fragment's onActivityResult with
     * requestCode.
     */
    public static void startForResult(Fragment fragment, String url, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), CommonWebViewActivity.class);
        intent.putExtra("url", url);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        title = findViewById(R.id.header_title);
        // A missing extra leaves the header empty until the page's title arrives.
        title.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.btnBack).setOnClickListener(v -> onBackPressed());
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent((FrameLayout) findViewById(R.id.webContainer), new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setReceivedTitleCallback(this)
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra("url"));
    }

    @Override
    public void onReceivedTitle(WebView view, String titles) {
        // Skips title updates that arrive while the screen is finishing.
        if (!isFinishing()) {
            title.setText(titles);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web view gets each key first. Only keys it doesn't handle reach the default
        // handling, which for Back calls onBackPressed.
        return agentWeb.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // back() steps back through the web history when it can. Only a false result finishes the
        // screen.
        if (!agentWeb.back()) {
            Intent data = new Intent();
            // Echoes the opened url so the caller can match the answer.
            data.putExtra("url", getIntent().getStringExtra("url"));
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before the activity's own destroy.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
