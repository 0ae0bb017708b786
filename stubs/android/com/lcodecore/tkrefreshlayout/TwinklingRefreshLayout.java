// Stand-in for the pull-to-refresh layout library (not served by any registry): only the members
// the app calls. A pull (or the device's "refresh") calls the listener's onRefresh; reaching the
// end of the content with load-more enabled calls onLoadMore.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private RefreshListenerAdapter listener;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;

    public TwinklingRefreshLayout(Context context) {
        super(context);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setHeaderView(View header) {
    }

    public void setBottomView(View bottom) {
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /** The user pulled down: refresh unless a refresh is running. */
    public void startRefresh() {
        if (!refreshing && listener != null) {
            refreshing = true;
            listener.onRefresh(this);
        }
    }

    /** The user pulled up at the end: load more when enabled and not already loading. */
    public void startLoadMore() {
        if (enableLoadmore && !loading && listener != null) {
            loading = true;
            listener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
    }

    public void finishLoadmore() {
        loading = false;
    }
}
