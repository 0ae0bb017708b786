package net.renvonia.haoyixue.ecp.android.net;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;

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

    /** A screen with a loading mask. */
    public interface Screen {
        void showloading();

        void hideloading();
    }

    public interface Holder<V> {
        V view();
    }

    public interface Outcome<V, T> {
        void on(V view, T value);
    }

    /**
     * Runs the call under the view's loading mask: a successful reply goes to ok, else its message
     * (or fallback) goes to err. Nothing reaches a view that has been detached (holder gives null).
     */
    public static <V extends Screen, T extends HttpResult> void load(final Holder<V> holder, Observable<DXHttpResult<T>> observable,
                                                                     final Outcome<V, T> ok, final Outcome<V, String> err, final String fallback) {
        if (holder.view() == null) {
            return;
        }
        holder.view().showloading();
        call(observable, new HttpCallback<T>() {
            @Override
            public void onSuccess(T result) {
                V view = holder.view();
                if (view == null) {
                    return;
                }
                view.hideloading();
                if (result != null && result.isSuccessful()) {
                    ok.on(view, result);
                } else {
                    err.on(view, result == null || result.getMessage() == null || result.getMessage().isEmpty() ? fallback : result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                V view = holder.view();
                if (view != null) {
                    view.hideloading();
                    err.on(view, fallback);
                }
            }
        });
    }
}
