package net.renvonia.haoyixue.ecp.android.activity.exam;

import net.renvonia.haoyixue.ecp.android.activity.base.PlainScreenActivity;

/** Opened from the home page; no file holds its content, so it is the plain screen. */
public class ExamlistActivity extends PlainScreenActivity {
}
