// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.activity.ebooklist.EbookButtonListActivity (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.activity.ebooklist;

public class EbookButtonListActivity extends android.app.Activity {
}
