// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.activity.reportlist.ReportListActivity (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.activity.reportlist;

public class ReportListActivity extends android.app.Activity {
}
