// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.activity.oldexam.ExamOldActivity (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.activity.oldexam;

public class ExamOldActivity extends android.app.Activity {
}
