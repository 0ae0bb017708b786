/*
 * A GridLayoutManager with the default vertical orientation whose canScrollVertically always
 * answers true, so the RecyclerView scrolls its own rows.
 */
package net.renvonia.haoyixue.ecp.android.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/** A grid that scrolls by itself. */
public class AllowScrollRecycleGridManager extends GridLayoutManager {

    public AllowScrollRecycleGridManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }
}
