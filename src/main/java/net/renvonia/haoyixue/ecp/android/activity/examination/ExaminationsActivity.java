/*
 * Shows a header titled for the exam, a back button that finishes the screen, and one line listing
 * the arrangement, paper, type, status and duration from the intent extras. Absent extras read as
 * zero, since each getter is given a default of 0.
 */
package net.renvonia.haoyixue.ecp.android.activity.examination;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;

/**
 * The exam screen as the countdown opens it: extras "arrange_id", "type", "pkid", "status" (int) and
 * "exam_time" (long).
 */
public class ExaminationsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examinations);
        ((TextView) findViewById(R.id.header_title)).setText("考试");
        // The lambda only finishes this activity; nothing is saved or returned to the opener.
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.exam_info)).setText("考试安排 " + getIntent().getIntExtra("arrange_id", 0)
                + " 试卷 " + getIntent().getIntExtra("pkid", 0)
                + " 类型 " + getIntent().getIntExtra("type", 0)
                + " 状态 " + getIntent().getIntExtra("status", 0)
                + " 时长 " + getIntent().getLongExtra("exam_time", 0));
    }
}
