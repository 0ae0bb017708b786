/*
 * Fetches one page of articles per call through request(), which runs the call on the io
 * scheduler, delivers on the main thread and turns the reply into success or a BusiException.
 * loadData, refreshData and loadMore differ only in which indicators they start and how they
 * report: loadData and refreshData replace the list, while loadMore appends a page or signals the
 * end. Each callback checks view for null, so replies after detach() are dropped. The first
 * indicator call in each load is made without that check, so loads must start while a view is
 * attached.
 */
package net.renvonia.haoyixue.ecp.android.activity.learningexchange;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.bean.LearningExchange;
import net.renvonia.haoyixue.ecp.android.exception.BusiException;
import net.renvonia.haoyixue.ecp.android.net.ApiService;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;
import net.renvonia.haoyixue.ecp.android.net.RetrofitFactory;

/** Loads the learning and exchange articles page by page ("page.size"). */
public class LearningExchangeListPresenter implements LearningExchangeContract.Presenter {

    private LearningExchangeContract.View view;

    public LearningExchangeListPresenter(LearningExchangeContract.View view) {
        this.view = view;
    }

    /**
     * Builds a new Retrofit and ApiService on each call. Both a reply flagged unsuccessful and a
     * transport error reach onFailed, and always as a BusiException.
     */
    private void request(String page, final HttpCallback<LearningExchange.DataBean> callback) {
        RetrofitFactory.createRetrofit().create(ApiService.class).getLearningExchange(page)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DXHttpResult<LearningExchange>>() {
                    @Override
                    public void accept(DXHttpResult<LearningExchange> result) {
                        LearningExchange bean = result.getResultBean();
                        // A reply the server marks unsuccessful still arrives here; its message
                        // becomes the exception text.
                        if (bean.isSuccessful()) {
                            callback.onSuccess(bean.getData());
                        } else {
                            callback.onFailed(new BusiException(bean.getMessage()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Every transport or parsing throwable is replaced by one fixed network
                        // message, so the original cause is not passed on.
                        callback.onFailed(new BusiException("网络好像出错了"));
                    }
                });
    }

    @Override
    public void loadData(String page) {
        view.showLoading();
        request(page, new HttpCallback<LearningExchange.DataBean>() {
            @Override
            public void onSuccess(LearningExchange.DataBean data) {
                if (view != null) {
                    view.hideLoading();
                    view.showListView(data.getCurrentPage(), data.getRecordList());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view != null) {
                    view.hideLoading();
                    view.showErrorView();
                    // The cast holds because request() only ever passes a BusiException to
                    // onFailed.
                    view.showErrorToast((BusiException) e);
                }
            }
        });
    }

    @Override
    public void refreshData(String page) {
        view.refreshing();
        request(page, new HttpCallback<LearningExchange.DataBean>() {
            @Override
            public void onSuccess(LearningExchange.DataBean data) {
                if (view != null) {
                    view.refreshComplete();
                    // A refresh also reports load-more as complete, then replaces the list with
                    // the returned page.
                    view.showLoadMoreComplete();
                    view.showListView(data.getCurrentPage(), data.getRecordList());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view != null) {
                    view.refreshComplete();
                    view.showErrorView();
                    view.showErrorToast((BusiException) e);
                }
            }
        });
    }

    @Override
    public void loadMore(String page) {
        view.showLoadMoreLoading();
        request(page, new HttpCallback<LearningExchange.DataBean>() {
            @Override
            public void onSuccess(LearningExchange.DataBean data) {
                if (view != null) {
                    // An empty page marks the end of the data, and nothing is appended.
                    if (data.getRecordList().isEmpty()) {
                        view.showLoadMoreNoMoreData();
                    } else {
                        view.showLoadMoreComplete();
                        view.addLoadMoreData(data.getCurrentPage(), data.getRecordList());
                    }
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view != null) {
                    // A failed next page only shows the load-more error. There is no toast and no
                    // error view, so the list already shown stays.
                    view.showLoadMoreErrorView();
                }
            }
        });
    }

    @Override
    public void detach() {
        // Requests still in flight then see null and do nothing.
        view = null;
    }
}
