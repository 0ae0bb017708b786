/*
 * Fetches a person's attendance over HTTP and turns the reply into success or failure on an
 * HttpCallback. The request runs on RxJava's io scheduler, and the results are observed on the
 * Android main thread. Callers can therefore touch views directly from the callback.
 */
package net.renvonia.haoyixue.ecp.android.activity.StudentCalendar;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.renvonia.haoyixue.ecp.android.bean.Attend;
import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.net.ApiService;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;
import net.renvonia.haoyixue.ecp.android.net.RetrofitFactory;

public class StudentCalendarModel implements StudentCalendarContract.Model {
    @Override
    public void loadDatas(int pk_workshop, int pk_person, final HttpCallback<Attend> httpCallback) {
        // A new Retrofit instance and service are created on every call.
        ApiService apiService = RetrofitFactory.createRetrofit().create(ApiService.class);
        Observable<DXHttpResult<Attend>> observable = apiService.getAttendances(pk_workshop, pk_person);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DXHttpResult<Attend>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DXHttpResult<Attend> result) {
                        // Unwraps the Attend bean from the HTTP result wrapper before checking its
                        // own success flag.
                        Attend attend = result.getResultBean();
                        // Only a successful result is passed on. An unsuccessful one is a failure
                        // with the server's message.
                        if (attend.isSuccessful()) {
                            httpCallback.onSuccess(attend);
                        } else {
                            httpCallback.onFailed(new Exception(attend.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        httpCallback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
