// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.activity.report.train.TrainingReportActivity (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.activity.report.train;

public class TrainingReportActivity extends android.app.Activity {
}
