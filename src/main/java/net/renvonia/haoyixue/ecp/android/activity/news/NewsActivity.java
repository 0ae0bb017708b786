/*
 * Shows the news list of one catalog: the header shows the "title" extra, back closes the screen,
 * and a NewsFragment built from the extras is placed into R.id.news_content.
 */
package net.renvonia.haoyixue.ecp.android.activity.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.fragment.news.NewsFragment;

/**
 * The news list of one catalog: extras "title", "pkid" (int, the catalog) and "type" (the parent code).
 */
public class NewsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ((TextView) findViewById(R.id.header_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        int pkid = getIntent().getIntExtra("pkid", 0);
        String type = getIntent().getStringExtra("type");
        // A missing "pkid" gives 0, and a missing or empty "type" is replaced by "0" before the
        // fragment receives it.
        NewsFragment fragment = new NewsFragment(this, pkid, TextUtils.isEmpty(type) ? "0" : type, true);
        getSupportFragmentManager().beginTransaction().add(R.id.news_content, fragment).commit();
    }
}
