// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.activity.newpoint.NewpointActivity (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.activity.newpoint;

public class NewpointActivity extends android.app.Activity {
}
