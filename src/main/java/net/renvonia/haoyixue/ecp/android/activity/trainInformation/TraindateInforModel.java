/*
 * Performs the train-date detail screen's five network requests through ApiService and hands each
 * unwrapped result to an HttpCallback. Every method builds a fresh Retrofit service, runs the
 * request on the RxJava io scheduler and switches delivery to the Android main thread. onNext
 * passes getResultBean to onSuccess, and any error goes to onFailed. The class holds no state
 * between calls, and the Disposable given to onSubscribe is ignored, so nothing here can cancel a
 * request once it has started.
 */
package net.renvonia.haoyixue.ecp.android.activity.trainInformation;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.bean.ExamGotoBean;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.bean.IntBean;
import net.renvonia.haoyixue.ecp.android.bean.TraindateinforBean;
import net.renvonia.haoyixue.ecp.android.net.ApiService;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;
import net.renvonia.haoyixue.ecp.android.net.RetrofitFactory;

public class TraindateInforModel implements TraindateInforContract.Model {


    @Override
    public void getdata(int pk_arrange, final HttpCallback<TraindateinforBean> textCallback) {

        // A new Retrofit instance and service are built on every call; nothing is cached in this
        // class.
        ApiService service = RetrofitFactory.createRetrofit().create(ApiService.class);
        Observable<DXHttpResult<TraindateinforBean>> observable = service.getTraindateinfor(pk_arrange);
        // subscribeOn(io) runs the HTTP call off the main thread, and observeOn(mainThread)
        // delivers the callbacks on the UI thread so the presenter can touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DXHttpResult<TraindateinforBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DXHttpResult<TraindateinforBean> traindateinforBeanDXHttpResult) {
                        // Only the result bean is forwarded; the rest of the DXHttpResult envelope
                        // is dropped here.
                        textCallback.onSuccess(traindateinforBeanDXHttpResult.getResultBean());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any Throwable from the request reaches the caller through onFailed, and
                        // onSuccess is not called in that case.
                        textCallback.onFailed(e);
                    }

                    // Left empty because the single response has already been delivered through
                    // onNext.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void update(String json, final HttpCallback<IntBean> textCallback) {
        ApiService service = RetrofitFactory.createRetrofit().create(ApiService.class);
        Observable<DXHttpResult<IntBean>> intBeanDXHttpResultObservable = service
                .addActualOperation(json);
        intBeanDXHttpResultObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DXHttpResult<IntBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DXHttpResult<IntBean> intBeanDXHttpResult) {
                        // The IntBean inside the envelope is what the presenter receives for
                        // showupdate.
                        textCallback.onSuccess(intBeanDXHttpResult.getResultBean());
                    }

                    @Override
                    public void onError(Throwable e) {
                        textCallback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void updates(String json, final HttpCallback<HttpResult> textCallback) {

        ApiService service = RetrofitFactory.createRetrofit().create(ApiService.class);
        // Follows the same request path as update, except that the result is typed HttpResult.
        Observable<DXHttpResult<HttpResult>> dxHttpResultObservable = service.updateActualOperation(json);
        dxHttpResultObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DXHttpResult<HttpResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DXHttpResult<HttpResult> intBeanDXHttpResult) {
                        textCallback.onSuccess(intBeanDXHttpResult.getResultBean());
                    }

                    @Override
                    public void onError(Throwable e) {
                        textCallback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void delete(int pkid, final HttpCallback<HttpResult> textCallback) {

        ApiService service = RetrofitFactory.createRetrofit().create(ApiService.class);
        Observable<DXHttpResult<HttpResult>> resultObservable = service.deleteActualOperation(pkid);
        resultObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DXHttpResult<HttpResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DXHttpResult<HttpResult> httpResultDXHttpResult) {
                        // The HttpResult inside the envelope is forwarded, which matches the type
                        // that showDelete takes.
                        textCallback.onSuccess(httpResultDXHttpResult.getResultBean());
                    }

                    @Override
                    public void onError(Throwable e) {
                        textCallback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getExam(int pk_arrange, final HttpCallback<ExamGotoBean> textCallback) {

        ApiService service = RetrofitFactory.createRetrofit().create(ApiService.class);
        // The same pk_arrange used by getdata selects the exam; the ExamGotoBean is unwrapped in
        // onNext below.
        Observable<DXHttpResult<ExamGotoBean>> exam = service.getExam(pk_arrange);
        exam.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DXHttpResult<ExamGotoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DXHttpResult<ExamGotoBean> examGotoBeanDXHttpResult) {
                        textCallback.onSuccess(examGotoBeanDXHttpResult.getResultBean());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in the other requests, a failed exam lookup produces only onFailed
                        // and no onSuccess.
                        textCallback.onFailed(e);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
