/*
 * Every Group request goes through request. A new ApiService builds the call, which runs on the io
 * scheduler and delivers on the main thread. The answer's result bean decides the outcome.
 * Transport errors and beans that report failure both end in callback.onFailed, so callers handle
 * a single failure path.
 */
package net.renvonia.haoyixue.ecp.android.activity.Group;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.bean.Members;
import net.renvonia.haoyixue.ecp.android.bean.MembersUser;
import net.renvonia.haoyixue.ecp.android.net.ApiService;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;
import net.renvonia.haoyixue.ecp.android.net.RetrofitFactory;

/**
 * Group data access. A reply whose bean reports failure reaches callback.onFailed with the
 * server's message, like a network error.
 */
public class GroupModel implements GroupContract.Model {

    /**
     * Calls createRetrofit and creates the service again for each request.
     */
    static ApiService service() {
        return RetrofitFactory.createRetrofit().create(ApiService.class);
    }

    /** Runs the call on io and answers on the main thread. */
    public static <T extends HttpResult> void request(Observable<DXHttpResult<T>> call, final HttpCallback<T> callback) {
        // The Disposable is not kept, so requests can't be cancelled from here. The presenter's
        // null-view checks drop late answers.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DXHttpResult<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DXHttpResult<T> result) {
                        T bean = result.getResultBean();
                        if (bean.isSuccessful()) {
                            callback.onSuccess(bean);
                        } else {
                            // The Throwable carries the bean's message, so the failure's
                            // getMessage() is the server's text.
                            onError(new Throwable(bean.getMessage()));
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
    public void loadData(int pkid, HttpCallback<Members> callback) {
        // The same endpoint as loadDatas, with chat group 0.
        request(service().getChatMembers(pkid, 0), callback);
    }

    @Override
    public void loadMembersUser(int pkid, HttpCallback<MembersUser> callback) {
        // Fetches the room's groups as a MembersUser bean.
        request(service().getChatGroup(pkid), callback);
    }

    @Override
    public void deleteGroups(int pk_chatroom, int pk_chatgroup, HttpCallback<HttpResult> callback) {
        // The answer only signals success or failure.
        request(service().deleteChatGroup(pk_chatroom, pk_chatgroup), callback);
    }

    @Override
    public void loadDatas(int pk_chatroom, int pk_chatgroup, HttpCallback<Members> callback) {
        request(service().getChatMembers(pk_chatroom, pk_chatgroup), callback);
    }

    @Override
    public void insertpoint(String jsonString, HttpCallback<HttpResult> callback) {
        // jsonString is passed through unchanged.
        request(service().insertGroupPoint(jsonString), callback);
    }
}
