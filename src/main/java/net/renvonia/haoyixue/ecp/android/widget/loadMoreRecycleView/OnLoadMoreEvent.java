package net.renvonia.haoyixue.ecp.android.widget.loadMoreRecycleView;

/** Called when the list is scrolled to its end. */
public interface OnLoadMoreEvent {
    void loadMore();
}
