// TEMPORARY, issue 6: the smallest compiling AttendanceActivity (owned by issue 5, whose real
// src/main/java/.../activity/attendance/AttendanceActivity.java is still excluded from the build), so
// that AnalysisActivity compiles and opens it. Delete this file when issue 5 brings its own in.
package net.renvonia.haoyixue.ecp.android.activity.attendance;

import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;

public class AttendanceActivity extends BaseActivity {
}
