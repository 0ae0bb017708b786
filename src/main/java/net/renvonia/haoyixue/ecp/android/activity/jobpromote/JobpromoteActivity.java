package net.renvonia.haoyixue.ecp.android.activity.jobpromote;

import net.renvonia.haoyixue.ecp.android.activity.base.PlainScreenActivity;

/** Opened from the home page; no file holds its content, so it is the plain screen. */
public class JobpromoteActivity extends PlainScreenActivity {
}
