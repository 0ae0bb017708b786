package net.renvonia.haoyixue.ecp.android.activity.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import net.renvonia.haoyixue.ecp.android.R;

/**
 * A screen that the code opens but whose content no file holds: it shows the title it is given
 * (else its own name) with a working back button, and the extras it was sent.
 */
public abstract class PlainScreenActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_screen);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.header_title)).setText(TextUtils.isEmpty(title) ? getClass().getSimpleName() : title);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StringBuilder extras = new StringBuilder();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                extras.append(key).append(": ").append(bundle.get(key)).append('\n');
            }
        }
        ((TextView) findViewById(R.id.plain_extras)).setText(extras.toString().trim());
    }
}
