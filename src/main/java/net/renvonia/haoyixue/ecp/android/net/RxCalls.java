package net.renvonia.haoyixue.ecp.android.net;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;

/** Runs an ApiService call on the io scheduler and hands its unwrapped resultBean on on the main thread. */
public class RxCalls {

    public static <T> void call(Observable<DXHttpResult<T>> observable, final HttpCallback<T> callback) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DXHttpResult<T>>() {
                    @Override public void onSubscribe(Disposable d) { }
                    @Override public void onNext(DXHttpResult<T> result) { callback.onSuccess(result.getResultBean()); }
                    @Override public void onError(Throwable e) { callback.onFailed(e); }
                    @Override public void onComplete() { }
                });
    }

    public static ApiService api() {
        return RetrofitFactory.createRetrofit().create(ApiService.class);
    }
}
