// Stand-in for the pull-to-refresh library's header (see TwinklingRefreshLayout).
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.widget.ProgressBar;

public class ProgressLayout extends ProgressBar {

    public ProgressLayout(Context context) {
        super(context);
    }
}
