/*
 * Performs the four network calls of the e-book list screen: the full list, the user's list,
 * recording a read, and deleting a history entry. Each method builds a Retrofit ApiService and
 * subscribes to its Observable on the io scheduler. Replies are delivered on the Android main
 * thread. Each DXHttpResult wrapper is unwrapped with getResultBean before the value is handed to
 * the caller's HttpCallback, so the presenter only ever sees the inner bean or a Throwable.
 */
package net.renvonia.haoyixue.ecp.android.activity.ebooklist;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.bean.EpubDataBean;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.net.ApiService;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;
import net.renvonia.haoyixue.ecp.android.net.RetrofitFactory;

import retrofit2.Retrofit;

/**
 * The class holds no state; every call creates a new Retrofit instance and a new ApiService
 * instance.
 */
public class EbookListModel implements EbookListContract.Model {
    @Override
    public void getAllData(String num, String searchTest, HttpCallback<EpubDataBean> callback) {
        Retrofit retrofit = RetrofitFactory.createRetrofit();
        ApiService apiService = retrofit.create(ApiService.class);
        Observable<DXHttpResult<EpubDataBean>> observable = apiService.getAllEbookList(num, searchTest);
        // subscribeOn keeps the request off the main thread, and observeOn moves the callbacks
        // back onto it, so the presenter can update views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DXHttpResult<EpubDataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DXHttpResult<EpubDataBean> result) {
                        // Only the inner bean is forwarded; whether the server reported success is
                        // decided later by the presenter from that bean's isSuccessful.
                        callback.onSuccess(result.getResultBean());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parsing errors reach onFailed. onComplete does nothing, so
                        // the caller gets exactly one of onSuccess or onFailed per request.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    public void getMyData(String num, String searchTest, HttpCallback<EpubDataBean> callback) {
        Retrofit retrofit = RetrofitFactory.createRetrofit();
        ApiService apiService = retrofit.create(ApiService.class);
        // Same flow as getAllData, but through the getMyEbookList endpoint for the user's own
        // list.
        Observable<DXHttpResult<EpubDataBean>> observable = apiService.getMyEbookList(num, searchTest);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DXHttpResult<EpubDataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DXHttpResult<EpubDataBean> epubDataBeanDXHttpResult) {
                        callback.onSuccess(epubDataBeanDXHttpResult.getResultBean());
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
    public void addHistory(int pkid, HttpCallback<HttpResult> callback) {
        Retrofit retrofit = RetrofitFactory.createRetrofit();
        ApiService apiService = retrofit.create(ApiService.class);
        // Records a read of the book with this pkid through updateMyHistoryEbook, using the same
        // thread and unwrap pattern.
        Observable<DXHttpResult<HttpResult>> observable = apiService.updateMyHistoryEbook(pkid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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

    @Override
    public void deleteHistory(int pkid, HttpCallback<HttpResult> callback) {
        Retrofit retrofit = RetrofitFactory.createRetrofit();
        ApiService apiService = retrofit.create(ApiService.class);
        // Removes the history entry with this key through deleteMyHistoryEbook; the caller passes
        // the history key, not the book pkid.
        Observable<DXHttpResult<HttpResult>> observable = apiService.deleteMyHistoryEbook(pkid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
