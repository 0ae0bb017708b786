/*
 * Gives list screens one shared flow for the first load, pull-to-refresh and load-more.
 * onViewCreated wires the views and picks one of two load-more paths: a LoadMoreRecyclerView gets
 * a footer-wrapped adapter and reports load-more itself, while a plain RecyclerView gets a scroll
 * listener. A subclass supplies the adapter and overrides loadData, pullDownRefresh and
 * pullUpLoadMore to start requests. When a request finishes, the subclass calls the show* methods,
 * which switch the views and reset the moreLoading and noMoreData flags that gate the scroll
 * listener. The first load comes from onResume or setUserVisibleHint, whichever of the two first
 * sees the page both resumed and visible.
 */
package net.renvonia.haoyixue.ecp.android.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.widget.loadMoreRecycleView.HeaderAndFooterRecyclerViewAdapter;
import net.renvonia.haoyixue.ecp.android.widget.loadMoreRecycleView.LoadMoreRecyclerView;
import net.renvonia.haoyixue.ecp.android.widget.loadMoreRecycleView.OnLoadMoreEvent;

/**
 * A list page: pull to refresh, load more at the end, an empty view and an error view (a tap
 * reloads). Its views are looked up after creation (the first SwipeRefreshLayout and RecyclerView
 * of the page, and the simple_empty / simple_error views when the page has them), so a subclass
 * may inflate its own layout. A page not loaded yet loads when it becomes visible.
 */
public abstract class SimpleViewFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreEvent {

    /**
     * A context passed to the constructor takes precedence, because onAttach only fills this field
     * when it is still null.
     */
    protected Context context;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View emptyView;
    private View errorView;
    /**
     * Set by loadData and never cleared here, so each page gets at most one automatic first load.
     */
    private boolean loaded;
    /**
     * True from the moment the scroll listener starts a load-more until a load-more result method
     * runs; while it is true, further idle events at the end are ignored.
     */
    private boolean moreLoading;
    /**
     * Set by showLoadMoreNoMoreData and cleared only by showRefreshComplete, so only a refresh
     * lets the plain list load more again.
     */
    private boolean noMoreData;

    public SimpleViewFragment() {
    }

    public SimpleViewFragment(Context context) {
        this.context = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (this.context == null) {
            this.context = context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The default layout; a subclass may override this, because the views are found afterwards
        // by type and id rather than assumed.
        return inflater.inflate(R.layout.fragment_simple_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // find searches depth-first from the root in child order, so the first SwipeRefreshLayout
        // or RecyclerView in the tree wins, and the root itself counts if it matches.
        refreshLayout = find(view, SwipeRefreshLayout.class);
        recyclerView = find(view, RecyclerView.class);
        emptyView = view.findViewById(R.id.simple_empty);
        errorView = view.findViewById(R.id.simple_error);
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeResources(R.color.labelBgColor);
            refreshLayout.setOnRefreshListener(this);
        }
        if (errorView != null) {
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reLoad();
                }
            });
        }
        // recyclerView is used without a null check, so every layout used here must contain a
        // RecyclerView.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (recyclerView instanceof LoadMoreRecyclerView) {
            // getAdapter is called once, here. The wrapper gives the footer the list needs to show
            // load-more states, and only on this path do the load-more show* methods reach a
            // widget.
            recyclerView.setAdapter(new HeaderAndFooterRecyclerViewAdapter(getAdapter()));
            ((LoadMoreRecyclerView) recyclerView).setOnLoadMoreEvent(this);
        } else {
            recyclerView.setAdapter(getAdapter());
            // A plain list loads more when it comes to rest on its last row.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView rv, int newState) {
                    // Reads the count from the adapter installed on the list, which is the
                    // subclass's own adapter on this path.
                    int count = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
                    // Example: with 20 rows, the list comes to rest with position 19 visible, and
                    // 19 == 20 - 1 starts a load. moreLoading is set before loadMore so that
                    // another idle event cannot start a second load before the first one reports
                    // back.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !moreLoading && !noMoreData && count > 0
                            && ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition() == count - 1) {
                        moreLoading = true;
                        loadMore();
                    }
                }
            });
        }
    }

    /**
     * Returns the view itself if it is of the requested type; otherwise it recurses into a
     * ViewGroup's children and returns the first match, or null if nothing in the subtree matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a page that became visible before it was resumed, which is a case
        // setUserVisibleHint skips.
        if (!loaded && getUserVisibleHint()) {
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // recyclerView != null shows the view exists and isResumed shows onResume has passed; if
        // either is false, onResume performs this load later instead.
        if (isVisibleToUser && !loaded && recyclerView != null && isResumed()) {
            loadData();
        }
    }

    @Override
    public void onRefresh() {
        pullDownRefresh();
    }

    @Override
    public void loadMore() {
        pullUpLoadMore();
    }

    protected void pullDownRefresh() {
    }

    protected void pullUpLoadMore() {
    }

    protected abstract RecyclerView.Adapter getAdapter();

    /** Loads the first page; subclasses call super first. */
    protected void loadData() {
        // A subclass that skips super leaves loaded false, so the page loads again on every resume
        // or every time it is shown.
        loaded = true;
    }

    /** A tap on the error view; subclasses call super, then load again. */
    protected void reLoad() {
        // Passing null to show hides all three views, content included, until the next show* call
        // picks one.
        show(null);
    }

    /**
     * Makes exactly the given view VISIBLE and every other present view GONE; views the layout
     * lacks are null and are skipped.
     */
    private void show(View shown) {
        for (View v : new View[]{refreshLayout, emptyView, errorView}) {
            if (v != null) {
                v.setVisibility(v == shown ? View.VISIBLE : View.GONE);
            }
        }
    }

    protected void showEmptyView() {
        show(emptyView);
    }

    protected void showErrorView() {
        show(errorView);
    }

    protected void showContentView() {
        show(refreshLayout);
        // On the load-more path this notifies the wrapper adapter rather than the subclass's inner
        // one.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    protected void showRefreshLoading() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    protected void showRefreshComplete() {
        // A refresh starts the paging over, so the no-more-data block from an earlier end of list
        // is lifted.
        noMoreData = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    protected void showLoadMoreLoading() {
        if (recyclerView instanceof LoadMoreRecyclerView) {
            ((LoadMoreRecyclerView) recyclerView).setLoadMoreStateLoading();
        }
    }

    protected void showLoadMoreNetError() {
        // Clearing moreLoading lets the next stop at the last row try the load-more again.
        moreLoading = false;
        if (recyclerView instanceof LoadMoreRecyclerView) {
            ((LoadMoreRecyclerView) recyclerView).setLoadMoreResultNetworkError(null);
        }
    }

    protected void showLoadMoreNoMoreData() {
        moreLoading = false;
        noMoreData = true;
        if (recyclerView instanceof LoadMoreRecyclerView) {
            ((LoadMoreRecyclerView) recyclerView).setLoadMoreResultNoMoreData();
        }
    }

    protected void showLoadMoreComplete() {
        moreLoading = false;
        if (recyclerView instanceof LoadMoreRecyclerView) {
            ((LoadMoreRecyclerView) recyclerView).setLoadMoreResultCompleted();
        }
    }
}
