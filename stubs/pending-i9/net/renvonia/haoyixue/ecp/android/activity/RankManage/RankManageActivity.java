// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.activity.RankManage.RankManageActivity (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.activity.RankManage;

public class RankManageActivity extends android.app.Activity {
}
