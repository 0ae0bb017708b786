// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.activity.ranklist.RankListActivity (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.activity.ranklist;

public class RankListActivity extends android.app.Activity {
}
