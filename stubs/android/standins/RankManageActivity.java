// Stand-in for issue 6's RankManageActivity, so that issue 7's member detail compiles and can start it.
// Delete this file when issue 6 is merged.
package net.renvonia.haoyixue.ecp.android.activity.RankManage;

import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;

public class RankManageActivity extends BaseActivity {
}
