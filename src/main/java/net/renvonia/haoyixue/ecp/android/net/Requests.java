package net.renvonia.haoyixue.ecp.android.net;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;

/** Runs one server call off the main thread and hands its verdict back on it. */
public class Requests {

    public interface Ok<T> {
        void accept(T result);
    }

    public interface Failed {
        void accept(String message);
    }

    /** ok gets a successful result; failed gets the server's message or the error's. */
    public static <T extends HttpResult> Disposable send(Observable<DXHttpResult<T>> call, Ok<T> ok, Failed failed) {
        return call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    T bean = result.getResultBean();
                    if (bean != null && bean.isSuccessful()) {
                        ok.accept(bean);
                    } else {
                        failed.accept(bean == null ? "服务出现点小问题" : bean.getMessage());
                    }
                }, error -> failed.accept(error.getMessage()));
    }
}
