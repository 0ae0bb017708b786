/*
 * Fetches paged article lists from the backend through ApiService and pushes them into a
 * NewsListContract.View, and also sends two one-way requests that report an article's status and
 * view count. Each request builds its own ApiService, runs on the RxJava io scheduler and delivers
 * its callbacks on the Android main thread. The refresh-style methods replace the shared
 * recordList with the first page received, and the load-more methods append later pages to that
 * same list before redisplaying it whole. Load-more therefore expects an earlier refresh to have
 * stored a non-empty page, and detach() nulls the view so that every list callback drops responses
 * arriving afterwards.
 */
package net.renvonia.haoyixue.ecp.android.fragment.news;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.bean.NewsContent;
import net.renvonia.haoyixue.ecp.android.bean.NewsContentnew;
import net.renvonia.haoyixue.ecp.android.net.ApiService;
import net.renvonia.haoyixue.ecp.android.net.RetrofitFactory;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

/**
 * Built with the view it drives; keeps no Disposable for its requests, so late responses are
 * filtered by the view null checks rather than cancelled.
 */
public class NewsListPresenter implements NewsListContract.Presenter {

    /**
     * Set by the constructor and cleared by detach(). Callbacks test it for null, but the load
     * methods call it directly on entry, so they must only be called while a view is attached.
     */
    private NewsListContract.View view;
    /**
     * Pages shown so far. A refresh stores the response's list reference itself (no copy), and
     * load-more extends that same object in place, so the view receives the same list instance
     * each time.
     */
    private List<NewsContent.DataBean.RecordListBean> recordList;

    public NewsListPresenter(NewsListContract.View view) {
        this.view = view;
    }

    /**
     * Loads page _p of catalog pkid through getNews as a fresh result set. isFirstTime only
     * matters for transport failures: true shows the full error state, false keeps what is on
     * screen and toasts the exception message.
     */
    @Override
    public void loadRefresh(final boolean isFirstTime, String _p, long pkid) {
        view.showLoading();
        // Resets the load-more footer before a fresh first page is fetched, so a footer state left
        // by an earlier load-more does not carry over.
        view.showLoadMoreComplete();
        // pk_catalog carries the id as a decimal string (pkid 12 becomes "12"); _p is passed
        // through unchanged.
        Map<String, String> param = new HashMap<>();
        param.put("pk_catalog", String.valueOf(pkid));
        param.put("_p", _p);
        // A new ApiService proxy is created on every call; the presenter caches none.
        ApiService apiService = RetrofitFactory.createRetrofit().create(ApiService.class);
        Observable<DXHttpResult<NewsContent>> observable = apiService.getNews(param);
        // subscribeOn(io) keeps the HTTP call off the main thread, and observeOn(mainThread) lets
        // the callbacks touch the view safely.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DXHttpResult<NewsContent>>() {
                    @Override
                    public void accept(DXHttpResult<NewsContent> courseDetailDXHttpResult) throws Exception {
                        // The response may arrive after detach(); with no view there is nothing to
                        // update, so the result is discarded.
                        if (view != null) {
                            view.hideLoading();
                            NewsContent bean = courseDetailDXHttpResult.getResultBean();
                            // A reply can arrive without a transport error yet still be marked
                            // unsuccessful; that case shows the error state plus the server's own
                            // message, whatever isFirstTime is.
                            if (bean.isSuccessful()) {
                                NewsContent.DataBean data = bean.getData();
                                List<NewsContent.DataBean.RecordListBean> list = data.getRecordList();
                                // A null or empty page shows the empty state and leaves recordList
                                // as it was.
                                if (list == null || list.size() == 0) {
                                    view.showEmpty();
                                } else {
                                    // Replaces rather than appends, so earlier pages are dropped;
                                    // later load-more calls build on this list.
                                    recordList = list;
                                    view.showContent(data.getCurrentPage(), recordList);
                                }
                            } else {
                                view.showError();
                                ToastUtil.showMessage(bean.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.hideLoading();
                            // Example: a timeout on the first open shows the error page, while the
                            // same timeout on a pull-to-refresh just toasts its message over the
                            // old content.
                            if (isFirstTime) {
                                view.showError();
                            } else {
                                ToastUtil.showMessage(throwable.getMessage());
                            }
                        }
                    }
                });

    }

    /**
     * Same flow and state handling as loadRefresh, but fetches through the getNewses endpoint.
     */
    @Override
    public void loadRefreshs(final boolean isFirstTime, String _p, long pkid) {
        view.showLoading();
        view.showLoadMoreComplete();
        Map<String, String> param = new HashMap<>();
        param.put("pk_catalog", String.valueOf(pkid));
        param.put("_p", _p);
        ApiService apiService = RetrofitFactory.createRetrofit().create(ApiService.class);
        Observable<DXHttpResult<NewsContent>> observable = apiService.getNewses(param);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DXHttpResult<NewsContent>>() {
                    @Override
                    public void accept(DXHttpResult<NewsContent> courseDetailDXHttpResult) throws Exception {
                        if (view != null) {
                            view.hideLoading();
                            NewsContent bean = courseDetailDXHttpResult.getResultBean();
                            if (bean.isSuccessful()) {
                                NewsContent.DataBean data = bean.getData();
                                List<NewsContent.DataBean.RecordListBean> list = data.getRecordList();
                                if (list == null || list.size() == 0) {
                                    view.showEmpty();
                                } else {
                                    recordList = list;
                                    view.showContent(data.getCurrentPage(), recordList);
                                }
                            } else {
                                view.showError();
                                ToastUtil.showMessage(bean.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.hideLoading();
                            if (isFirstTime) {
                                view.showError();
                            } else {
                                ToastUtil.showMessage(throwable.getMessage());
                            }
                        }
                    }
                });

    }

    /**
     * Refresh for a catalog scoped by parent_code. The reply is a NewsContentnew whose data wraps
     * an articles page plus a list of article catalogs, and both go to showContents in a single
     * call.
     */
    @Override
    public void loadRoleRefreshs(final boolean ifFirstTime, String _p, long pkid, String codeid) {
        view.showLoading();
        view.showLoadMoreComplete();
        Map<String, String> param = new HashMap<>();
        param.put("pk_catalog", String.valueOf(pkid));
        param.put("parent_code", codeid);
        param.put("_p", _p);
        ApiService apiService = RetrofitFactory.createRetrofit().create(ApiService.class);
        // Uses getRoleNews, whose result type differs from the plain news endpoints.
        Observable<DXHttpResult<NewsContentnew>> observable = apiService.getRoleNews(param);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DXHttpResult<NewsContentnew>>() {
                    @Override
                    public void accept(DXHttpResult<NewsContentnew> courseDetailDXHttpResult) throws Exception {
                        if (view != null) {
                            view.hideLoading();
                            NewsContentnew bean = courseDetailDXHttpResult.getResultBean();
                            if (bean.isSuccessful()) {
                                // Unwraps the articles page so the same record list type as the
                                // other endpoints is stored.
                                NewsContent.DataBean data = bean.getData().getArticles();
                                List<NewsContent.DataBean.RecordListBean> list = data.getRecordList();
                                if (list == null || list.size() == 0) {
                                    view.showEmpty();
                                } else {
                                    recordList = list;
                                    // Passes the catalogs from the same response alongside the
                                    // records so the view gets both together.
                                    view.showContents(data.getCurrentPage(), recordList, bean.getData().getArticleCatalogs());
                                }
                            } else {
                                view.showError();
                                ToastUtil.showMessage(bean.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.hideLoading();
                            if (ifFirstTime) {
                                view.showError();
                            } else {
                                ToastUtil.showMessage(throwable.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Reports status value 1 for article pkid. It never touches the view, so it works the same
     * after detach(); a successful reply is simply ignored.
     */
    @Override
    public void updateArticleStatus(int pkid) {
        ApiService apiService = RetrofitFactory.createRetrofit().create(ApiService.class);
        Observable<DXHttpResult<HttpResult>> resultObservable = apiService.updateArticleStatus(pkid, 1);
        resultObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DXHttpResult<HttpResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DXHttpResult<HttpResult> httpResultDXHttpResult) {
                        // Toasts only when the reply is unsuccessful and carries a message; for
                        // example, an unsuccessful reply with a null message is silent.
                        if (!httpResultDXHttpResult.getResultBean().isSuccessful() && httpResultDXHttpResult.getResultBean().getMessage() != null) {
                            ToastUtil.showMessage(httpResultDXHttpResult.getResultBean().getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures are always toasted, with no retry.
                        ToastUtil.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks the server to count a read of article pkid; success is ignored and failures are handled
     * exactly as in updateArticleStatus.
     */
    @Override
    public void addArticleCount(int pkid) {
        ApiService apiService = RetrofitFactory.createRetrofit().create(ApiService.class);
        Observable<DXHttpResult<HttpResult>> resultObservable = apiService.addArticleConut(pkid);
        resultObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DXHttpResult<HttpResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DXHttpResult<HttpResult> httpResultDXHttpResult) {
                        // Same rule as updateArticleStatus: a toast appears only for an
                        // unsuccessful reply with a non-null message.
                        if (!httpResultDXHttpResult.getResultBean().isSuccessful() && httpResultDXHttpResult.getResultBean().getMessage() != null) {
                            ToastUtil.showMessage(httpResultDXHttpResult.getResultBean().getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the next page through getNews and appends it to recordList. It only updates the
     * footer state and never shows or hides the full loading indicator.
     */
    @Override
    public void loadMore(String _p, long pkid) {
        view.showLoadMoreLoading();
        Map<String, String> param = new HashMap<>();
        param.put("pk_catalog", String.valueOf(pkid));
        param.put("_p", _p);
        ApiService apiService = RetrofitFactory.createRetrofit().create(ApiService.class);
        Observable<DXHttpResult<NewsContent>> observable = apiService.getNews(param);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DXHttpResult<NewsContent>>() {
                    @Override
                    public void accept(DXHttpResult<NewsContent> courseDetailDXHttpResult) throws Exception {
                        if (view != null) {
                            NewsContent bean = courseDetailDXHttpResult.getResultBean();
                            if (bean.isSuccessful()) {
                                NewsContent.DataBean data = bean.getData();
                                List<NewsContent.DataBean.RecordListBean> list = data.getRecordList();
                                // An empty page is taken as the end of the data: the footer shows
                                // no-more-data and recordList is untouched.
                                if (list == null || list.size() == 0) {
                                    view.showLoadMoreNoData();
                                } else {
                                    // Appends in place and then redisplays the whole accumulated
                                    // list. For example, with 10 records held and 10 returned, the
                                    // view gets 20 items along with the current page number from
                                    // the new response.
                                    recordList.addAll(list);
                                    view.showLoadMoreComplete();
                                    view.showContent(data.getCurrentPage(), recordList);
                                }
                            } else {
                                // An unsuccessful reply only flags the footer, with no toast,
                                // unlike the refresh methods.
                                view.showLoadMoreError();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            // Transport errors are reported only through the footer; the
                            // previously loaded content stays.
                            view.showLoadMoreError();
                        }
                    }
                });
    }

    /**
     * Load-more counterpart of loadRefreshs: same append logic, but fetched through getNewses.
     */
    @Override
    public void loadMores(String _p, long pkid) {
        view.showLoadMoreLoading();
        Map<String, String> param = new HashMap<>();
        param.put("pk_catalog", String.valueOf(pkid));
        param.put("_p", _p);
        ApiService apiService = RetrofitFactory.createRetrofit().create(ApiService.class);
        Observable<DXHttpResult<NewsContent>> observable = apiService.getNewses(param);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DXHttpResult<NewsContent>>() {
                    @Override
                    public void accept(DXHttpResult<NewsContent> courseDetailDXHttpResult) throws Exception {
                        if (view != null) {
                            NewsContent bean = courseDetailDXHttpResult.getResultBean();
                            if (bean.isSuccessful()) {
                                NewsContent.DataBean data = bean.getData();
                                List<NewsContent.DataBean.RecordListBean> list = data.getRecordList();
                                if (list == null || list.size() == 0) {
                                    view.showLoadMoreNoData();
                                } else {
                                    recordList.addAll(list);
                                    view.showLoadMoreComplete();
                                    view.showContent(data.getCurrentPage(), recordList);
                                }
                            } else {
                                view.showLoadMoreError();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.showLoadMoreError();
                        }
                    }
                });
    }

    /**
     * Adds parent_code to the usual parameters, sends them to getNews and reads the reply as a
     * plain NewsContent page, then appends it like loadMore.
     */
    @Override
    public void loadRoleMores(String _p, long pkid, String codeid) {
        view.showLoadMoreLoading();
        Map<String, String> param = new HashMap<>();
        param.put("pk_catalog", String.valueOf(pkid));
        param.put("parent_code", codeid);
        param.put("_p", _p);
        ApiService apiService = RetrofitFactory.createRetrofit().create(ApiService.class);
        Observable<DXHttpResult<NewsContent>> observable = apiService.getNews(param);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DXHttpResult<NewsContent>>() {
                    @Override
                    public void accept(DXHttpResult<NewsContent> courseDetailDXHttpResult) throws Exception {
                        if (view != null) {
                            NewsContent bean = courseDetailDXHttpResult.getResultBean();
                            if (bean.isSuccessful()) {
                                NewsContent.DataBean data = bean.getData();
                                List<NewsContent.DataBean.RecordListBean> list = data.getRecordList();
                                if (list == null || list.size() == 0) {
                                    view.showLoadMoreNoData();
                                } else {
                                    // Appends to the list set by the previous refresh; only
                                    // records are redisplayed here, with no catalogs passed to the
                                    // view.
                                    recordList.addAll(list);
                                    view.showLoadMoreComplete();
                                    view.showContent(data.getCurrentPage(), recordList);
                                }
                            } else {
                                view.showLoadMoreError();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.showLoadMoreError();
                        }
                    }
                });
    }

    /**
     * Loads page _p for pkid through getArticleNews, which takes the two values as separate
     * arguments instead of a parameter map, and replaces recordList like a refresh.
     */
    @Override
    public void loadArticle(String _p, long pkid) {
        view.showLoading();
        view.showLoadMoreComplete();
        ApiService apiService = RetrofitFactory.createRetrofit().create(ApiService.class);
        Observable<DXHttpResult<NewsContent>> observable = apiService.getArticleNews(pkid, _p);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DXHttpResult<NewsContent>>() {
                    @Override
                    public void accept(DXHttpResult<NewsContent> courseDetailDXHttpResult) throws Exception {
                        if (view != null) {
                            view.hideLoading();
                            NewsContent bean = courseDetailDXHttpResult.getResultBean();
                            if (bean.isSuccessful()) {
                                NewsContent.DataBean data = bean.getData();
                                List<NewsContent.DataBean.RecordListBean> list = data.getRecordList();
                                // Same empty, success and failure branches as loadRefresh.
                                if (list == null || list.size() == 0) {
                                    view.showEmpty();
                                } else {
                                    recordList = list;
                                    view.showContent(data.getCurrentPage(), recordList);
                                }
                            } else {
                                view.showError();
                                ToastUtil.showMessage(bean.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.hideLoading();
                            // With no isFirstTime flag, a transport failure never shows the error
                            // state; it only hides loading and toasts the message.
                            ToastUtil.showMessage(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Call when the view goes away. Callbacks still pending then see a null view and return
     * without doing anything.
     */
    public void detach() {
        this.view = null;
        // clear() empties the list object that was passed to showContent, so any holder of that
        // reference sees it emptied too; the field is then nulled so the next refresh starts from
        // a fresh list.
        if (recordList != null) {
            recordList.clear();
        }
        recordList = null;
    }
}
