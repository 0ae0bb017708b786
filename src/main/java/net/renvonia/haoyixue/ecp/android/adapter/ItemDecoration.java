/*
 * Adds spacing around each list item on the sides switched on, giving every item the same offsets
 * whatever its position.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Spacing around a list's items, on the chosen sides (left, top, right, bottom). */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean left;
    private final boolean top;
    private final boolean right;
    private final boolean bottom;

    public ItemDecoration(int space, boolean left, boolean top, boolean right, boolean bottom) {
        this.space = space;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each enabled side gets half the space, so two neighbours' halves add up to the full gap
        // between them; space 20 puts 10 on each chosen side, and integer division drops the
        // remainder, so 15 gives 7.
        int half = space / 2;
        outRect.set(left ? half : 0, top ? half : 0, right ? half : 0, bottom ? half : 0);
    }
}
