/*
 * A RecyclerView that calls its OnLoadMoreEvent when scrolling stops at the end of the list. Given
 * a HeaderAndFooterRecyclerViewAdapter, it also adds a centered text footer that shows the load
 * state. The loading and noMoreData flags block further requests. The owner calls
 * setLoadMoreStateLoading when a load starts and one of the result methods when it ends, and each
 * result method clears loading and rewrites the footer. If the owner never calls
 * setLoadMoreStateLoading, every idle stop at the end fires loadMore again.
 */
package net.renvonia.haoyixue.ecp.android.widget.loadMoreRecycleView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A list that asks for more rows (OnLoadMoreEvent) when it is scrolled to its end, with a footer
 * row telling the state of that load.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    private OnLoadMoreEvent onLoadMoreEvent;
    private TextView footer;
    private boolean loading;
    private boolean noMoreData;
    private boolean showEmptyViewWhenFewData;

    public LoadMoreRecyclerView(Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnLoadMoreEvent(OnLoadMoreEvent onLoadMoreEvent) {
        this.onLoadMoreEvent = onLoadMoreEvent;
    }

    /** Whether the footer shows even when the rows do not fill the screen. */
    public void setShowEmptyViewWhenFewData(boolean show) {
        this.showEmptyViewWhenFewData = show;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // If the first adapter set is a plain one, footer stays null, and the state methods below
        // only change the flags.
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            footer = new TextView(getContext());
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 24, 0, 24);
            footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            footer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap asks for more only when no load is running and the end has not been
                    // reached. After a network error loading is false, so a tap works as a retry.
                    if (!loading && !noMoreData && onLoadMoreEvent != null) {
                        onLoadMoreEvent.loadMore();
                    }
                }
            });
            footer.setText("上拉加载更多");
            // The footer stays hidden until a state method shows it, unless
            // setShowEmptyViewWhenFewData(true) was called before setAdapter; the flag is read
            // only here.
            footer.setVisibility(showEmptyViewWhenFewData ? VISIBLE : GONE);
            ((HeaderAndFooterRecyclerViewAdapter) adapter).setFooterView(footer);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // The end is checked only when scrolling stops. A running load, a finished list, a missing
        // listener or a missing adapter skips the check.
        if (state != SCROLL_STATE_IDLE || loading || noMoreData || onLoadMoreEvent == null || getAdapter() == null) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        // The list is at its end if it cannot scroll further down. For a linear layout it is also
        // at its end when the last visible position is the last adapter position, which with the
        // wrapper is the footer row. Example: 10 items plus the footer give a count of 11, so a
        // last visible position of 10 triggers a load.
        boolean atEnd = !canScrollVertically(1);
        if (manager instanceof LinearLayoutManager) {
            atEnd = atEnd || ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= getAdapter().getItemCount() - 1;
        }
        if (atEnd) {
            onLoadMoreEvent.loadMore();
        }
    }

    private void footer(String text) {
        if (footer != null) {
            footer.setVisibility(VISIBLE);
            footer.setText(text);
        }
    }

    public void setLoadMoreStateLoading() {
        loading = true;
        footer("正在加载...");
    }

    public void setLoadMoreResultCompleted() {
        loading = false;
        noMoreData = false;
        footer("上拉加载更多");
    }

    /**
     * The error argument is not used, and noMoreData keeps its value, so a footer tap or the next
     * stop at the end can retry.
     */
    public void setLoadMoreResultNetworkError(Object error) {
        loading = false;
        footer("网络出错了，点击重试");
    }

    public void setLoadMoreResultNoMoreData() {
        loading = false;
        noMoreData = true;
        footer("没有更多数据了");
    }
}
