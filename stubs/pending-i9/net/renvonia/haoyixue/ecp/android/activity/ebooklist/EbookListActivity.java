// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.activity.ebooklist.EbookListActivity (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.activity.ebooklist;

public class EbookListActivity extends android.app.Activity {
}
