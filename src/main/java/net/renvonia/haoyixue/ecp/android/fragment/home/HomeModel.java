/*
 * Runs the home screen's network requests. Each method obtains an ApiService from RetrofitFactory,
 * subscribes to the returned Observable with the request on the IO scheduler and delivery on the
 * Android main thread, and hands the unwrapped result bean to the caller's HttpCallback. Only
 * loadData and checkData, which both call getHome, inspect the result and turn an unsuccessful
 * Home into a failure carrying its message. The other methods pass the bean through whatever its
 * status. No state is shared between calls and no subscription is kept.
 */
package net.renvonia.haoyixue.ecp.android.fragment.home;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.bean.DomainsBean;
import net.renvonia.haoyixue.ecp.android.bean.Home;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.net.ApiService;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;
import net.renvonia.haoyixue.ecp.android.net.RetrofitFactory;

/**
 * Package-private, so only code in this package can create it; HomePresenter does so in its
 * constructor.
 */
class HomeModel implements HomeContract.Model {

    @Override
    public void loadData(String pkDomain, final HttpCallback<Home> callback) {
        ApiService service = RetrofitFactory.createRetrofit().create(ApiService.class);
        Observable<DXHttpResult<Home>> homeObservable = service.getHome(pkDomain);
        // subscribeOn puts the HTTP call on the IO pool, and observeOn moves every callback to the
        // main thread, so callers can update views directly from onSuccess and onFailed.
        homeObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DXHttpResult<Home>>() {
            // The Disposable is ignored, so the request cannot be cancelled from here and runs to
            // completion.
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(DXHttpResult<Home> homeDXHttpResult) {
                // The bean is taken out of the DXHttpResult wrapper, and its own isSuccessful flag
                // decides the outcome, so a response that arrives but reports failure still
                // reaches onFailed.
                Home home = homeDXHttpResult.getResultBean();
                if (home.isSuccessful()) {
                    callback.onSuccess(home);
                } else {
                    // Calling this observer's own onError reuses the failure path. The Home's
                    // message becomes the Throwable's message, which HomePresenter shows as a
                    // toast.
                    onError(new Throwable(home.getMessage()));
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailed(e);
            }

            // Completion needs no action because the result was already delivered in onNext.
            @Override
            public void onComplete() {
            }
        });

    }

    @Override
    public void getDomins(String pkDomain, final HttpCallback<DomainsBean> callback) {
        ApiService apiService = RetrofitFactory.createRetrofit().create(ApiService.class);
        Observable<DXHttpResult<DomainsBean>> domins = apiService.getDomins(pkDomain);
        domins.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DXHttpResult<DomainsBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DXHttpResult<DomainsBean> domainsBeanDXHttpResult) {
                // The bean is passed on without checking its status; HomePresenter checks
                // isSuccessful itself.
                callback.onSuccess(domainsBeanDXHttpResult.getResultBean());
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailed(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void updateArticleStatus(int id, final HttpCallback<HttpResult> callback) {
        // The second argument to updateArticleStatus is fixed at 1 for every id.
        Observable<DXHttpResult<HttpResult>> resultObservable = RetrofitFactory.createRetrofit().create(ApiService.class).updateArticleStatus(id, 1);
        resultObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DXHttpResult<HttpResult>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DXHttpResult<HttpResult> httpResultDXHttpResult) {
                callback.onSuccess(httpResultDXHttpResult.getResultBean());
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailed(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void addArticleCount(int id, final HttpCallback<HttpResult> callback) {
        ApiService apiService = RetrofitFactory.createRetrofit().create(ApiService.class);
        // Any bean, successful or not, goes to onSuccess; only errors raised by the Observable
        // reach onFailed.
        Observable<DXHttpResult<HttpResult>> resultObservable = apiService.addArticleConut(id);
        resultObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DXHttpResult<HttpResult>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DXHttpResult<HttpResult> httpResultDXHttpResult) {
                callback.onSuccess(httpResultDXHttpResult.getResultBean());
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailed(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void checkData(String pkDomain, final HttpCallback<Home> callback) {
        ApiService service = RetrofitFactory.createRetrofit().create(ApiService.class);
        // Makes the same getHome request and success check as loadData; the two differ only in the
        // callback the caller supplies.
        Observable<DXHttpResult<Home>> homeObservable = service.getHome(pkDomain);
        homeObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DXHttpResult<Home>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(DXHttpResult<Home> homeDXHttpResult) {
                Home home = homeDXHttpResult.getResultBean();
                if (home.isSuccessful()) {
                    callback.onSuccess(home);
                } else {
                    onError(new Throwable(home.getMessage()));
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailed(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void addEbookHistory(int id, final HttpCallback<HttpResult> callback) {
        ApiService service = RetrofitFactory.createRetrofit().create(ApiService.class);
        // Records the ebook id through updateMyHistoryEbook; as with the other update calls, the
        // bean is forwarded unchecked.
        Observable<DXHttpResult<HttpResult>> resultObservable = service.updateMyHistoryEbook(id);
        resultObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DXHttpResult<HttpResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DXHttpResult<HttpResult> httpResultDXHttpResult) {
                        callback.onSuccess(httpResultDXHttpResult.getResultBean());
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
