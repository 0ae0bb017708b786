/*
 * Shows the learning-exchange article list in a pull-to-refresh, load-more list, acting as the
 * view for LearningExchangeListPresenter. On start it shows any cached list at once, then asks the
 * presenter for page 1. The presenter calls back into showListView, addLoadMoreData and the
 * loading and error methods. currentPage holds the next page to request: each result sets it one
 * past the page it carried. Each full list is stored as JSON under the activity's simple class
 * name for the next start.
 */
package net.renvonia.haoyixue.ecp.android.activity.learningexchange;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.adapter.HomeTypeTwoAdapter;
import net.renvonia.haoyixue.ecp.android.bean.HomeTypeTwoAndThree;
import net.renvonia.haoyixue.ecp.android.exception.BusiException;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;
import net.renvonia.haoyixue.ecp.android.widget.loadMoreRecycleView.HeaderAndFooterRecyclerViewAdapter;
import net.renvonia.haoyixue.ecp.android.widget.loadMoreRecycleView.LoadMoreRecyclerView;
import net.renvonia.haoyixue.ecp.android.widget.loadMoreRecycleView.OnLoadMoreEvent;

/**
 * Describe: 学习与交流
 */
public class LearningExchangeListActivity extends BaseActivity implements
        LearningExchangeContract.View, SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreEvent {
    /**
     * Suffix appended to a page number to build the request argument, so page 1 becomes "1.20" and
     * page 3 becomes "3.20".
     */
    private final String DEFAULT_PAGE_COUNT = ".20";
    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.recycler_view)
    LoadMoreRecyclerView recyclerView;
    @BindView(R.id.error_view)
    LinearLayout errorView;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.top_tip)
    TextView topTip;

    private LearningExchangeListPresenter presenter;
    /**
     * The next page for loadMore; it starts at 1 and every result resets it to that result's page
     * + 1.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_recycler_view_list);
        ButterKnife.bind(this);
        refreshView.setColorSchemeResources(R.color.labelBgColor);
        refreshView.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreEvent(this);
        recyclerView.setShowEmptyViewWhenFewData(true);

        topTip.setText("学习与交流");

        String cache = SharedPreferencesUtil.getHttpCache(this, getClass()
                .getSimpleName());
        // An empty or missing cache goes straight to the network. A cached list is shown as page
        // 1, so the next load-more asks for page 2.
        if (!TextUtils.isEmpty(cache)) {
            List<HomeTypeTwoAndThree> articles = JSON.parseArray(cache,
                    HomeTypeTwoAndThree.class);
            showListView(1, articles);
        }

        // The presenter is created only after the cache is shown; refresh and click callbacks
        // depend on it existing by then.
        initData();
    }

    @Override
    public void onRefresh() {
        // A pull always reloads from page 1, and the result arrives through showListView, which
        // replaces the whole list.
        presenter.refreshData(1 + DEFAULT_PAGE_COUNT);
    }

    private void initData() {
        presenter = new LearningExchangeListPresenter(this);
        presenter.loadData(1 + DEFAULT_PAGE_COUNT);
    }

    @Override
    public void showLoading() {
        showMask();
    }

    @Override
    public void hideLoading() {
        hideMask();
    }

    @Override
    public void refreshing() {
        refreshView.setRefreshing(true);
    }

    @Override
    public void refreshComplete() {
        refreshView.setRefreshing(false);
    }

    @Override
    public void showErrorView() {
        // The error view replaces the list only when nothing has been shown yet. Once an adapter
        // exists, including one built from cache, the old data stays visible.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadMore() {
        // Requests the page after the last one received, e.g. "2.20" after page 1 has loaded.
        presenter.loadMore(String.valueOf(currentPage) + DEFAULT_PAGE_COUNT);
    }

    @Override
    public void showLoadMoreLoading() {
        recyclerView.setLoadMoreStateLoading();
    }

    @Override
    public void showLoadMoreErrorView() {
        recyclerView.setLoadMoreResultNetworkError(null);
    }

    @Override
    public void showLoadMoreComplete() {
        recyclerView.setLoadMoreResultCompleted();
    }

    @Override
    public void showLoadMoreNoMoreData() {
        recyclerView.setLoadMoreResultNoMoreData();
    }

    @Override
    public void addLoadMoreData(int currentPage,
                                List<HomeTypeTwoAndThree> articles) {
        // The presenter reports the page it loaded; storing one more lets the next loadMore ask
        // for the following page.
        this.currentPage = currentPage + 1;
        RecyclerView.Adapter outAdapter = recyclerView.getAdapter();
        // The casts hold only because showListView wraps a HomeTypeTwoAdapter in a
        // HeaderAndFooterRecyclerViewAdapter, so load-more must follow a first list.
        HomeTypeTwoAdapter adapter = (HomeTypeTwoAdapter) ((HeaderAndFooterRecyclerViewAdapter) outAdapter)
                .getInnerAdapter();
        adapter.addArticlesBeen(articles);
        // The outer adapter is notified because it is the one attached to the RecyclerView.
        outAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorToast(BusiException e) {
        ToastUtil.showText(this, e.getMsg());
    }

    @Override
    public void showListView(int currentPage,
                             List<HomeTypeTwoAndThree> articles) {
        this.currentPage = currentPage + 1;
        // Every result hides the error view, so a successful retry after an error restores the
        // list.
        recyclerView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        RecyclerView.Adapter outAdapter = recyclerView.getAdapter();
        // The first result builds the adapter; later results replace the inner data. Each list
        // (a first page) is written to the cache, so the next launch starts from the newest one.
        if (outAdapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            HomeTypeTwoAdapter innerAdapter = new HomeTypeTwoAdapter(articles,this);
            HeaderAndFooterRecyclerViewAdapter adapter = new HeaderAndFooterRecyclerViewAdapter(
                    innerAdapter);
            recyclerView.setAdapter(adapter);
        } else {
            HomeTypeTwoAdapter adapter = (HomeTypeTwoAdapter) ((HeaderAndFooterRecyclerViewAdapter) outAdapter)
                    .getInnerAdapter();
            adapter.setArticlesBeen(articles);
            outAdapter.notifyDataSetChanged();
        }
        SharedPreferencesUtil.saveHttpCache(this, getClass()
                .getSimpleName(), JSON.toJSONString(articles));
    }

    @OnClick({R.id.btnBack, R.id.error_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.error_view:
                // Tapping the error view retries the first page.
                presenter.loadData(1 + DEFAULT_PAGE_COUNT);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching after teardown keeps the presenter from calling back into this finished
        // activity.
        presenter.detach();
    }
}
