/*
 * Shows one of two paged course lists, chosen by type ("course" or "history"), each mapped to a
 * server function name. loadData first shows any list cached for that function, then asks
 * MyCoursePresenter for page one. The presenter answers through the contract methods, and
 * showContent records the page token that pull-up load-more sends next. The first page of each
 * successful result is written back to the cache, and the cached list is shown at most once per
 * fragment instance. onDestroy detaches the presenter so that late responses reach no view.
 */
package net.renvonia.haoyixue.ecp.android.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.activity.knowledge.KnowledgeDetailedActivity;
import net.renvonia.haoyixue.ecp.android.adapter.MyCourseHistoryAdapter;
import net.renvonia.haoyixue.ecp.android.bean.HomeTypeFive;
import net.renvonia.haoyixue.ecp.android.fragment.base.SimpleViewFragment;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;

/**
 * Describe:我的课程页面
 */

public class MyCourseFragment extends SimpleViewFragment implements MyCourseContract.View,
        MyCourseHistoryAdapter.OnItemClickListener{

    private MyCoursePresenter presenter;
    private List<HomeTypeFive> list;
    /**
     * Page token for the next load-more; showContent sets it to the next page followed by ".20",
     * so page 1 gives "2.20".
     */
    private String _p = "1.20";

    private MyCourseHistoryAdapter adapter;
    //1.我的课程 course  2.历史记录 history
    private String type;
    private String functionName;

    //是否显示过了缓存
    private boolean hasShowCache;

    //是否加载数据
    private boolean requestAtOnce;

    /**
     * requestAtOnce decides whether onActivityCreated loads at once; an unknown type throws from
     * functionName before any arguments are stored.
     */
    public MyCourseFragment(Context context,String type,boolean requestAtOnce) {
        super(context);

        this.requestAtOnce = requestAtOnce;
        presenter = new MyCoursePresenter(this);
        this.type = type;
        functionName = functionName(type);
        // Kept as arguments too, so a page that the system recreates is the same list.
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putBoolean("requestAtOnce", requestAtOnce);
        setArguments(args);
    }

    public MyCourseFragment(Context context,String type) {
        this(context,type,true);
    }

    /** The form the system calls when it recreates the page; onCreate reads the rest from its arguments. */
    public MyCourseFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // presenter is null only when the no-argument constructor ran, so the state is rebuilt
        // from the arguments; a fragment built by the other constructors keeps its fields.
        if (presenter == null) {
            requestAtOnce = getArguments().getBoolean("requestAtOnce");
            presenter = new MyCoursePresenter(this);
            type = getArguments().getString("type");
            functionName = functionName(type);
        }
    }

    /**
     * Any type other than the two values throws IllegalArgumentException; a null type throws
     * NullPointerException, because a switch on a String dereferences it.
     */
    private static String functionName(String type) {
        switch (type){
            case "course":
                return "getMyForcedCoursesPage";
            case "history":
                return "getMyHistoryCoursesPage";
            default:
                throw new IllegalArgumentException("type参数只能为JumpConstant.COURSE或者JumpConstant.HISTORY");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (requestAtOnce){
            loadData();
        }
    }

    @Override
    protected void pullDownRefresh() {
        presenter.loadRefresh(false,"1.20",functionName);
    }

    @Override
    protected void pullUpLoadMore() {
        presenter.loadMore(_p,functionName);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        adapter = new MyCourseHistoryAdapter(context,list);
        adapter.setOnItemClickListener(this);
        // Last-open times are shown only for the history list.
        adapter.setShowLastOpenTime(type.equals("history"));
        return adapter;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The cache key is the simple class name followed by the function name, for example
        // "MyCourseFragment" plus "getMyForcedCoursesPage".
        String source = SharedPreferencesUtil.getHttpCache(context,getClass().getSimpleName().concat(functionName));
        // Seeding presenter.recordList with the cached rows lets a load-more append to them before
        // any refresh succeeds; passing page 1 also writes the same list back to the cache.
        if (!hasShowCache && !TextUtils.isEmpty(source)){
            List<HomeTypeFive> recordList = JSON.parseArray(source,HomeTypeFive.class);
            showContent(1,recordList);
            presenter.recordList = recordList;
            hasShowCache = true;
        }

        // isFirstTime true makes a network failure call showError, which stays silent when cached
        // rows are on screen.
        presenter.loadRefresh(true,"1.20",functionName);

    }

    @Override
    public void showEmpty() {
        showEmptyView();
    }

    @Override
    public void showError() {
        // With cached rows shown, a failed load keeps them on screen instead of replacing them
        // with the error view.
        if (!hasShowCache){
            showErrorView();
        }
    }

    @Override
    public void showContent(int currentPage, List<HomeTypeFive> recordList) {
        //页码递增
        int page = currentPage+1;
        this._p = page+".20";
        list = recordList;
        // adapter is null until getAdapter runs, so a result that arrives earlier is only kept in
        // list.
        if (null != adapter){
            adapter.setCourseList(list);
        }
        showContentView();

        //TODO 刚开始请求，显示内容的页码都是第1页，所以才保存缓存
        if (currentPage == 1) {
            SharedPreferencesUtil.saveHttpCache(context,getClass().getSimpleName().concat(String.valueOf(functionName)),
                    JSON.toJSONString(recordList));
        }

    }

    @Override
    public void showLoading() {
        //显示下拉刷新的加载状态
        showRefreshLoading();
    }

    @Override
    public void hideLoading() {
        //完成状态，要去隐藏加载主View
        showRefreshComplete();
    }

    @Override
    public void showLoadMoreLoading() {
        super.showLoadMoreLoading();
    }

    @Override
    public void showLoadMoreError() {
        super.showLoadMoreNetError();
    }

    @Override
    public void showLoadMoreNoData() {
        super.showLoadMoreNoMoreData();
    }

    @Override
    public void showLoadMoreComplete() {
        super.showLoadMoreComplete();
    }

    @Override
    protected void reLoad() {
        super.reLoad();

        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detaching first makes any response that arrives later skip the view.
        if(null != presenter){
            presenter.detach();
        }

        // list can be the same object as presenter.recordList, which detach has already emptied.
        if (!(null == list || list.isEmpty())){
            list.clear();
        }
        list = null;
        presenter = null;
    }

    @Override
    public void itemClick(int pkid) {
        KnowledgeDetailedActivity.start(this,pkid);
    }
}
