// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.activity.calendar.CalendarActivity (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.activity.calendar;

public class CalendarActivity extends android.app.Activity {
}
