package net.renvonia.haoyixue.ecp.android.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A list page: pull to refresh, load more at the end of the list, and the empty and error states.
 * It finds its list and refresh layout in whatever view the subclass makes (or makes its own).
 * (Smallest version, written by issue 4 for the news list; issue 3 owns this class.)
 */
public abstract class SimpleViewFragment extends Fragment {

    protected Context context;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private TextView stateView;
    private boolean loadingMore;
    private boolean noMoreData;

    public SimpleViewFragment(Context context) {
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SwipeRefreshLayout refresh = new SwipeRefreshLayout(context);
        refresh.addView(new RecyclerView(context), new ViewGroup.LayoutParams(-1, -1));
        return refresh;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = find(view, RecyclerView.class);
        refreshLayout = find(view, SwipeRefreshLayout.class);
        stateView = new TextView(context);
        stateView.setGravity(Gravity.CENTER);
        stateView.setVisibility(View.GONE);
        stateView.setOnClickListener(v -> {
            if (stateView.isClickable()) {
                reLoad();
            }
        });
        ViewGroup parent = (ViewGroup) (refreshLayout != null ? refreshLayout : recyclerView).getParent();
        if (parent instanceof FrameLayout || parent instanceof android.widget.RelativeLayout) {
            parent.addView(stateView, new ViewGroup.LayoutParams(-1, -1));
        } else if (view instanceof ViewGroup && !(view instanceof SwipeRefreshLayout)) {
            ((ViewGroup) view).addView(stateView, new ViewGroup.LayoutParams(-1, -2));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(getAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loadingMore && !noMoreData
                        && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0
                        && lm.findLastVisibleItemPosition() == rv.getAdapter().getItemCount() - 1) {
                    pullUpLoadMore();
                }
            }
        });
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this::pullDownRefresh);
        }
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    protected abstract void pullDownRefresh();

    protected abstract void pullUpLoadMore();

    protected abstract RecyclerView.Adapter getAdapter();

    protected void loadData() {
        noMoreData = false;
    }

    protected void reLoad() {
        stateView.setVisibility(View.GONE);
    }

    private void showState(String text, boolean clickable) {
        recyclerView.setVisibility(View.GONE);
        stateView.setText(text);
        stateView.setClickable(clickable);
        stateView.setVisibility(View.VISIBLE);
    }

    protected void showEmptyView() {
        showState("暂时没有数据，下拉刷新试试吧", false);
    }

    protected void showErrorView() {
        showState("好像出错了，点击屏幕重试", true);
    }

    protected void showContentView() {
        stateView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    protected void showRefreshLoading() {
        noMoreData = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    protected void showRefreshComplete() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    protected void showLoadMoreLoading() {
        loadingMore = true;
    }

    protected void showLoadMoreNetError() {
        loadingMore = false;
    }

    protected void showLoadMoreNoMoreData() {
        loadingMore = false;
        noMoreData = true;
    }

    protected void showLoadMoreComplete() {
        loadingMore = false;
    }
}
