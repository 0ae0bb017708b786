/*
 * Fetches a course's details, records a course read and sends thumb-up changes through the
 * ApiService built from RetrofitFactory, and reports each outcome to an HttpCallback. Every
 * request runs on the RxJava io scheduler and delivers on the Android main thread, so callbacks
 * may touch views directly. Detail and thumb-up responses are checked for a success flag before
 * onSuccess. The read-record response is passed on unchecked, and the caller inspects it.
 */
package net.renvonia.haoyixue.ecp.android.activity.knowledge;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import net.renvonia.haoyixue.ecp.android.bean.CourseDetail;
import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.bean.ThumbSuccess;
import net.renvonia.haoyixue.ecp.android.net.ApiService;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;
import net.renvonia.haoyixue.ecp.android.net.RetrofitFactory;

class CourseDetailModel implements CourseDetailedContract.Model {

    /**
     * Unwraps the CourseDetail from the DXHttpResult wrapper and hands only its inner DataBean to
     * the callback.
     */
    @Override
    public void loadData(int pkCourse, HttpCallback<CourseDetail.DataBean> callback) {
        ApiService apiService = RetrofitFactory.createRetrofit().create(ApiService.class);
        Observable<DXHttpResult<CourseDetail>> observable = apiService.getCourseDetail(pkCourse);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DXHttpResult<CourseDetail>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DXHttpResult<CourseDetail> courseDetailDXHttpResult) {
                        CourseDetail detail = courseDetailDXHttpResult.getResultBean();
                        // A response that arrives but reports failure goes through this observer's
                        // own onError. The callback therefore sees it as onFailed with the server
                        // message, on the same path as a network error.
                        if (detail.isSuccessful()) {
                            callback.onSuccess(detail.getData());
                        }else{
                            onError(new Throwable(detail.getMessage()));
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
    public void addReadRecord(int pkid, HttpCallback<HttpResult> callback) {
        // The record is sent with the fixed type "lms_course" and a fixed 1 alongside the course
        // id.
        Observable<DXHttpResult<HttpResult>> resultObservable = RetrofitFactory.createRetrofit()
                .create(ApiService.class)
                .addReadRecord(pkid, "lms_course", 1);
        resultObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DXHttpResult<HttpResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DXHttpResult<HttpResult> httpResultDXHttpResult) {
                        // The HttpResult is passed on whether or not it reports success;
                        // CourseDetailPresenter.addReadRecord checks isSuccessful itself.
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
    public void toggleThumb(int pkCourse, boolean isAgree, HttpCallback<ThumbSuccess> callback) {
        ApiService apiService = RetrofitFactory.createRetrofit().create(ApiService.class);
        Observable<DXHttpResult<ThumbSuccess>> observable = apiService.thumbCourse(pkCourse, isAgree);
        // Uses a pair of Consumers instead of a full Observer: the first handles each response,
        // the second any stream error, and both end in the same callback.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DXHttpResult<ThumbSuccess>>() {
                    @Override
                    public void accept(DXHttpResult<ThumbSuccess> result) throws Exception {
                        ThumbSuccess resultBean = result.getResultBean();
                        if (resultBean.isSuccessful()){
                            callback.onSuccess(resultBean);
                        }else{
                            // An unsuccessful ThumbSuccess becomes onFailed carrying its message,
                            // matching how loadData reports server-side failures.
                            callback.onFailed(new Throwable(resultBean.getMessage()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailed(throwable);
                    }
                });
    }
}
