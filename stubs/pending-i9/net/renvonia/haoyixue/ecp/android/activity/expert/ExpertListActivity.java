// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.activity.expert.ExpertListActivity (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.activity.expert;

public class ExpertListActivity extends android.app.Activity {
}
