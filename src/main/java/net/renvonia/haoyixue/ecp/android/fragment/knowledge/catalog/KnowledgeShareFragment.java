/*
 * Shows one level of the knowledge catalog as a swipe-to-refresh, load-more list inside a
 * KnowledgeShareActivity, which supplies the search text, the loading mask and the navigation.
 * Lifecycle callbacks and user gestures go through a KnowledgeSharePresenter that is built on
 * first use. The presenter calls back into the View methods here, which switch between the list,
 * the empty text and the error text. Each fresh first-page result is stored as JSON in shared
 * preferences under a key made from the catalog id and the search text. A later load failure shows
 * that stored copy instead of the error text. Tapping a sub-catalog pushes a new instance of this
 * fragment for that child id.
 */
package net.renvonia.haoyixue.ecp.android.fragment.knowledge.catalog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.knowledge.KnowledgeDetailedActivity;
import net.renvonia.haoyixue.ecp.android.activity.knowledge.KnowledgeShareActivity;
import net.renvonia.haoyixue.ecp.android.adapter.KnowledgeAdapter;
import net.renvonia.haoyixue.ecp.android.bean.CourseCatalog;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;
import net.renvonia.haoyixue.ecp.android.widget.loadMoreRecycleView.HeaderAndFooterRecyclerViewAdapter;
import net.renvonia.haoyixue.ecp.android.widget.loadMoreRecycleView.LoadMoreRecyclerView;
import net.renvonia.haoyixue.ecp.android.widget.loadMoreRecycleView.OnLoadMoreEvent;

public class KnowledgeShareFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, KnowledgeContract.View, KnowledgeAdapter.OnItemClickListener, OnLoadMoreEvent {

    /**
     * Host activity, taken in onCreateView; the cast means this fragment only works inside a
     * KnowledgeShareActivity.
     */
    private KnowledgeShareActivity activity;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreRecyclerView recyclerView;
    private TextView emptyTextView;
    private TextView errorTextView;

    private KnowledgeSharePresenter presenter;

    private long pkid;
    private String searchName;
    /**
     * Holds the next page to request on load-more, not the last page loaded, because
     * saveCurrentPage stores the server's page plus one.
     */
    private int currentPage = 1;  //当期页

    public KnowledgeShareFragment() {
        super();
    }

    public KnowledgeShareFragment(long pkid, String searchName) {
        this.pkid = pkid;
        this.searchName = searchName;
        // Kept as arguments too, so a fragment that the system recreates loads the same catalog.
        Bundle args = new Bundle();
        args.putLong("pkid", pkid);
        args.putString("searchName", searchName);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments overwrite the constructor fields, so a fragment restored from its Bundle gets
        // back the same catalog id and search text.
        if (getArguments() != null) {
            pkid = getArguments().getLong("pkid");
            searchName = getArguments().getString("searchName");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_knowledge_share, container, false);
        activity = (KnowledgeShareActivity) getActivity();

        //初始化各个view
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.knowledge_recycle_view);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_view);
        //设置进度条显示颜色
        swipeRefreshLayout.setColorSchemeColors(activity.getResources().getColor(R.color.labelBgColor));
        emptyTextView = (TextView) view.findViewById(R.id.empty_view);
        errorTextView = (TextView) view.findViewById(R.id.error_view);
        errorTextView.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Hides the list, empty and error views so that nothing shows until the first result
        // arrives.
        hideAllViews();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load passes true, so the presenter shows the activity mask rather than the
        // swipe spinner.
        getKnowledge(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.error_view:
                errorTextView.setText("正在重试...");
                // Re-reads the activity's current search text so that a retry uses whatever the
                // user typed after the failure.
                searchName = activity.getSearchString();
                getKnowledge(true);
                break;
        }

    }

    @Override
    public void onRefresh() {
        searchName = activity.getSearchString();
        // A refresh passes false, so the presenter shows the swipe spinner and resets the
        // load-more state.
        getKnowledge(false);
    }

    private void getKnowledge(boolean isFirstTime) {
        // Built on first use; onDestroy nulls it, so a call made after that builds a fresh one.
        if (presenter == null) {
            presenter = new KnowledgeSharePresenter(this);
        }
        presenter.loadKnowledge(pkid, searchName, isFirstTime);
    }

    @Override
    public void showKnowledge(List<CourseCatalog> list, boolean isHttpCache) {
        hideAllViews();
        recyclerView.setVisibility(View.VISIBLE);

        RecyclerView.Adapter recyclerViewAdapter = recyclerView.getAdapter();
        // The first result builds the adapter chain, a KnowledgeAdapter wrapped in a
        // HeaderAndFooterRecyclerViewAdapter, and registers this fragment for item clicks and
        // load-more events. Later results only swap the list held by the inner adapter.
        if (recyclerViewAdapter == null) {
            KnowledgeAdapter realAdapter = new KnowledgeAdapter(activity.getApplicationContext(), list);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext()));
            HeaderAndFooterRecyclerViewAdapter adapter = new HeaderAndFooterRecyclerViewAdapter(realAdapter);
            recyclerView.setAdapter(adapter);
            realAdapter.setOnItemClickListener(this);
            recyclerView.setOnLoadMoreEvent(this);
        } else {
            HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) recyclerViewAdapter;
            KnowledgeAdapter realAdapter = (KnowledgeAdapter) adapter.getInnerAdapter();
            realAdapter.setCourseList(list);
            recyclerViewAdapter.notifyDataSetChanged();
        }

        // Only network results are cached, so showing a cached list does not write it again. The
        // key is the class name, the id, an underscore and the search text, e.g. pkid 5 with
        // search "abc" gives "KnowledgeShareFragment5_abc".
        if (!isHttpCache) {
            SharedPreferencesUtil.saveHttpCache(activity, getClass().getSimpleName().concat(pkid + "_").concat(TextUtils.isEmpty(searchName) ? "" : searchName), JSON.toJSONString(list));
        }

    }

    @Override
    public void showErrorView(Throwable e) {
        // Uses the same key as showKnowledge, so only a copy saved for this id and this search
        // text is found.
        String cache = SharedPreferencesUtil.getHttpCache(activity, getClass().getSimpleName().concat(pkid + "_").concat(TextUtils.isEmpty(searchName) ? "" : searchName));
        if (!TextUtils.isEmpty(cache)) {
            List<CourseCatalog> catalogs = JSON.parseArray(cache, CourseCatalog.class);
            showKnowledge(catalogs, true);
            // The cached list is passed as a cache, so showKnowledge does not store it again.
            saveCurrentPage(1); // the cache holds page 1, so load-more asks for page 2
        } else {
            hideAllViews();
            errorTextView.setVisibility(View.VISIBLE);
            errorTextView.setText("好像出错了，点击屏幕重试");
        }
        // The toast shows the failure message whether or not a cached list was found.
        ToastUtil.showMessage(e.getMessage());
    }

    @Override
    public void showEmptyView() {
        hideAllViews();
        emptyTextView.setVisibility(View.VISIBLE);
        // Without search text the prompt asks for a pull-to-refresh; with search text it names the
        // keyword that matched nothing.
        if (TextUtils.isEmpty(searchName)) {
            emptyTextView.setText("暂时没有数据，下拉刷新试试吧");
        } else {
            String message = "暂时没有与关键词".concat(searchName).concat("匹配的结果");
            emptyTextView.setText(message);
        }
    }

    @Override
    public void showLoading() {
        activity.showMask();
    }

    @Override
    public void hideLoading() {
        activity.hideMask();
    }

    @Override
    public void showRefreshView() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void refreshComplete() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoadMoreLoading() {
        recyclerView.setLoadMoreStateLoading();
    }

    @Override
    public void showLoadMoreComplete() {
        recyclerView.setLoadMoreResultCompleted();
    }

    @Override
    public void showLoadMoreError() {
        recyclerView.setLoadMoreResultNetworkError(null);
    }

    @Override
    public void showLoadMoreNoMoreData() {
        recyclerView.setLoadMoreResultNoMoreData();
    }

    @Override
    public void addKnowledgeList(List<CourseCatalog> list) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        HeaderAndFooterRecyclerViewAdapter outerAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
        KnowledgeAdapter realAdapter = (KnowledgeAdapter) outerAdapter.getInnerAdapter();
        realAdapter.addCourseList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void saveCurrentPage(int currentPage) {
        // Stores the page after the one just loaded, e.g. server page 2 sets 3, which loadMore
        // then requests.
        this.currentPage = currentPage + 1;
    }

    private void hideAllViews() {
        recyclerView.setVisibility(View.GONE);
        emptyTextView.setVisibility(View.GONE);
        errorTextView.setVisibility(View.GONE);
    }

    @Override
    public void itemClick(CourseCatalog catalog) {
        if (catalog.isDictionary()) {
            // A sub-catalog opens a nested fragment for its own id, titled with its name and
            // carrying the activity's current search text.
            activity.addFragment(new KnowledgeShareFragment(catalog.getPkid(), activity.getSearchString()), catalog.getName());
        } else {
            KnowledgeDetailedActivity.start(activity, catalog.getPkid());
        }
    }

    @Override
    public void loadMore() {
        // Builds the page string from the page number, a dot and 20, e.g. "3.20" when currentPage
        // is 3.
        presenter.loadMoreKnowledge(pkid, searchName, currentPage + ".20");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching nulls the presenter's view, so a request still in flight no longer touches
        // this destroyed fragment.
        if(presenter != null){
            presenter.detach();
            presenter = null;
        }
    }
}
