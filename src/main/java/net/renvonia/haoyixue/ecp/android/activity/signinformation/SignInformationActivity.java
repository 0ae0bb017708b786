/*
 * Shows a sign-in record screen whose only content is a header title taken from the intent, with a
 * back button that closes it.
 */
package net.renvonia.haoyixue.ecp.android.activity.signinformation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;

/** A sign-in record of a workshop: shows the record's title ("title"; "pkid", "pk_workshop" read). */
public class SignInformationActivity extends BaseActivity {

    int pkid;
    int pk_workshop;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_information);
        // Missing int extras read as 0.
        pkid = getIntent().getIntExtra("pkid", 0);
        pk_workshop = getIntent().getIntExtra("pk_workshop", 0);
        // A missing "title" extra falls back to a fixed default title.
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.title)).setText(title == null ? "签到信息" : title);
        // The back button only finishes this activity.
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
    }
}
