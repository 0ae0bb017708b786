package net.renvonia.haoyixue.ecp.android.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/** A grid that doesn't scroll by itself, for lists inside a scrolling page. */
public class NoAllowScrollRecycleGridManager extends GridLayoutManager {

    public NoAllowScrollRecycleGridManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
