// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.activity.Result.ResultActivity (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.activity.Result;

public class ResultActivity extends android.app.Activity {
}
