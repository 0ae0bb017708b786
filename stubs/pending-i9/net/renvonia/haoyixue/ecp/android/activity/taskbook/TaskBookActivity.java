// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.activity.taskbook.TaskBookActivity (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.activity.taskbook;

public class TaskBookActivity extends android.app.Activity {
}
