package net.renvonia.haoyixue.ecp.android.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/** A list that doesn't scroll by itself, for lists inside a scrolling page. */
public class NoAllowScrollRecycleManager extends LinearLayoutManager {

    public NoAllowScrollRecycleManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
