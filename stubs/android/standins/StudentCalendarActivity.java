// Stand-in for issue 5's StudentCalendarActivity (in src/main/java, excluded until issue 5 brings it in), so that
// issue 7's member detail compiles and can start it. Kept outside its package folder so the pom's exclusion of the
// real file does not match it. Delete this file when issue 5 is merged.
package net.renvonia.haoyixue.ecp.android.activity.StudentCalendar;

import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;

public class StudentCalendarActivity extends BaseActivity {
}
