package net.renvonia.haoyixue.ecp.android.activity.jumplist;

import net.renvonia.haoyixue.ecp.android.activity.base.PlainScreenActivity;

/** Opened from the home page; no file holds its content, so it is the plain screen. */
public class BranchJumpListActivity extends PlainScreenActivity {
}
