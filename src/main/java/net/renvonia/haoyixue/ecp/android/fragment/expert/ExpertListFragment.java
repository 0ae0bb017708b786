/*
 * Fetches a paged list of experts for one category and keeps it in the experts list that the
 * adapter reads. Every fetch goes through request(page): page 1 replaces the list, and later pages
 * append to it. The first load shows the spinner, a pull-down refetches page 1, and a pull-up
 * fetches nextPage, which is taken from the server's current page. The search name is read from
 * the host activity on each request, so a reload picks up the latest search text.
 */
package net.renvonia.haoyixue.ecp.android.fragment.expert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.expert.ExpertListActivity;
import net.renvonia.haoyixue.ecp.android.adapter.KnowledgeRowHolder;
import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.bean.Expert;
import net.renvonia.haoyixue.ecp.android.fragment.base.SimpleViewFragment;
import net.renvonia.haoyixue.ecp.android.localmodel.MajorType;
import net.renvonia.haoyixue.ecp.android.net.ApiService;
import net.renvonia.haoyixue.ecp.android.net.RetrofitFactory;
import net.renvonia.haoyixue.ecp.android.utils.ImageLoaderUtils;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

/**
 * The experts of one category, filtered by the name in the activity's search box. A page marked by
 * requestLoadDataOneMoreTime loads again when it is next shown.
 */
@SuppressLint("ValidFragment")
public class ExpertListFragment extends SimpleViewFragment {

    private MajorType type;
    /**
     * Passed unchanged to getExperts as its second argument.
     */
    private int expertlist;
    private final List<Expert.ExpertBean> experts = new ArrayList<>();
    /**
     * Set after every successful response to the server's current page plus one; the first request
     * always uses 1.
     */
    private int nextPage = 1;
    /**
     * Set by requestLoadDataOneMoreTime and consumed by loadDataWithSearch, so a marked page
     * reloads once, the next time it is shown.
     */
    private boolean reloadWhenShown;

    public ExpertListFragment() {
    }

    public ExpertListFragment(Context context, MajorType type, int expertlist) {
        super(context);
        this.type = type;
        this.expertlist = expertlist;
    }

    public void requestLoadDataOneMoreTime() {
        reloadWhenShown = true;
    }

    public void loadDataWithSearch() {
        // The flag is cleared before the view check, so the mark is spent even when there is no
        // view to request for.
        reloadWhenShown = false;
        if (getView() != null) {
            request(1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() != null means the view exists, so request has a view to update.
        if (isVisibleToUser && reloadWhenShown && getView() != null) {
            loadDataWithSearch();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        showRefreshLoading();
        // Always page 1, after the spinner is shown; the response handler stops the spinner
        // through showRefreshComplete.
        request(1);
    }

    @Override
    protected void reLoad() {
        // super hides every state view first; loadData then shows the spinner and requests page 1.
        super.reLoad();
        loadData();
    }

    @Override
    protected void pullDownRefresh() {
        request(1);
    }

    @Override
    protected void pullUpLoadMore() {
        showLoadMoreLoading();
        request(nextPage);
    }

    private void request(final int page) {
        // The host activity must be an ExpertListActivity, or this cast throws.
        String name = ((ExpertListActivity) getActivity()).getSearchString();
        // The page argument is sent as a string such as "3.20" for page 3.
        RetrofitFactory.createRetrofit().create(ApiService.class)
                .getExperts(type.getPkid(), expertlist, name, page + ".20")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DXHttpResult<Expert>>() {
                    @Override
                    public void accept(DXHttpResult<Expert> result) {
                        // No view means the fragment's view was destroyed while the request was
                        // running, so the result is dropped.
                        if (getView() == null) {
                            return;
                        }
                        // Runs for every response, successful or not, so the pull-to-refresh
                        // spinner always stops and the no-more-data flag is reset.
                        showRefreshComplete();
                        Expert bean = result.getResultBean();
                        if (!bean.isSuccessful()) {
                            ToastUtil.showMessage(bean.getMessage());
                            failed(page);
                            return;
                        }
                        List<Expert.ExpertBean> list = bean.getData().getRecordList();
                        // Page 1 replaces the whole list, which covers the first load, a refresh
                        // and a search.
                        if (page == 1) {
                            experts.clear();
                        }
                        experts.addAll(list);
                        // Example: if the server reports current page 2, the next pull-up requests
                        // page 3.
                        nextPage = bean.getData().getCurrentPage() + 1;
                        // An empty first page means no results, so the empty view is shown. An
                        // empty later page means the list is exhausted, so the footer shows no
                        // more data and further scroll-triggered loads are blocked.
                        if (page == 1 && list.isEmpty()) {
                            showEmptyView();
                        } else {
                            showContentView();
                            if (page > 1 && list.isEmpty()) {
                                showLoadMoreNoMoreData();
                            } else {
                                showLoadMoreComplete();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        if (getView() != null) {
                            showRefreshComplete();
                            failed(page);
                        }
                    }
                });
    }

    private void failed(int page) {
        // Only a failed first page with no rows already loaded replaces the list with the error
        // view. A failed page 1 refresh over existing rows keeps those rows, and a failed later
        // page shows the footer's network-error state.
        if (page == 1 && experts.isEmpty()) {
            showErrorView();
        } else if (page > 1) {
            showLoadMoreNetError();
        }
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // The adapter reads the experts field directly, so a notify after the list changes is
        // enough to redraw it.
        return new RecyclerView.Adapter<KnowledgeRowHolder>() {
            @Override
            public KnowledgeRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return KnowledgeRowHolder.create(parent);
            }

            @Override
            public void onBindViewHolder(KnowledgeRowHolder holder, int position) {
                Expert.ExpertBean expert = experts.get(position);
                holder.name.setText(expert.getName());
                // A null intro becomes an empty string; for example, major "A" with no intro is
                // shown as "A" followed by two spaces.
                holder.info.setText(expert.getMajor_name() + "  " + (expert.getIntro() == null ? "" : expert.getIntro()));
                ImageLoaderUtils.loadImage(context, expert.getHead_img(), holder.image, R.drawable.avartar_male_ss);
            }

            @Override
            public int getItemCount() {
                return experts.size();
            }
        };
    }
}
