/*
 * Performs the chat screen's server calls and hands each outcome to an HttpCallback. Each
 * Retrofit-based method builds an ApiService, subscribes the request on the I/O scheduler and
 * observes on the Android main thread, so the callback runs on the UI thread. It unwraps the
 * server's result bean and sends it to onSuccess if the bean reports success, else to onFailed.
 * Image messages take a different path: a multipart upload through ServiceCaller, whose success
 * value is the raw JSON instead of a Message. No method keeps state or returns a handle, so an
 * issued request cannot be cancelled from here.
 */
package net.renvonia.haoyixue.ecp.android.activity.Chat;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.bean.Message;
import net.renvonia.haoyixue.ecp.android.exception.BusiException;
import net.renvonia.haoyixue.ecp.android.net.ApiService;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;
import net.renvonia.haoyixue.ecp.android.net.RetrofitFactory;
import net.renvonia.haoyixue.ecp.android.rpc.NameValuePair;
import net.renvonia.haoyixue.ecp.android.rpc.ServiceCaller;
import net.renvonia.haoyixue.ecp.android.rpc.ServiceCallerWithFileCallback;
import net.renvonia.haoyixue.ecp.android.utils.Utils;

/**
 * The methods differ in where the callback goes. loadData, loadMoreData, loadRefreshData,
 * sendTextMessage and sendVideoMessage take it first, while sendSurveyMessageData,
 * sendImageMessage and addworkshop take it last.
 */
public class ChatModel implements ChatContract.Model {


    //加载历史信息
    @Override
    public void loadData(final HttpCallback<Message> callback, int pkid) {
        // A new Retrofit instance and service proxy is created on every call rather than shared
        // between methods.
        ApiService service = RetrofitFactory.createRetrofit().create(ApiService.class);
        Observable<DXHttpResult<Message>> message = service.getMessage(pkid);
        // subscribeOn moves the network call off the caller's thread. observeOn delivers onNext
        // and onError on the main thread, so the callback may touch views directly.
        message.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DXHttpResult<Message>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DXHttpResult<Message> homeDXHttpResult) {
                        // A delivered HTTP response is not yet a success: the bean's own flag
                        // decides. A response whose bean is unsuccessful is turned into a failure
                        // whose message is the server's message text.
                        Message message = homeDXHttpResult.getResultBean();
                        if (message.isSuccessful()) {
                            callback.onSuccess(message);
                        } else {
                            // This calls this observer's own onError, so both server-reported and
                            // transport failures reach the caller through the single
                            // callback.onFailed path.
                            onError(new Throwable(message.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Receives network, parsing and server-reported errors alike. The callback
                        // cannot tell them apart except by the Throwable's type and message.
                        callback.onFailed(e);

                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    //加载更多记录
    @Override
    public void loadMoreData(final HttpCallback<Message> callback, long time, int pkid) {
        ApiService service = RetrofitFactory.createRetrofit().create(ApiService.class);
        // Same flow as loadData. The time argument is also sent, so the server can page relative
        // to it through a separate endpoint.
        Observable<DXHttpResult<Message>> message = service.getmoreMessage(time,pkid);
        message.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DXHttpResult<Message>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DXHttpResult<Message> homeDXHttpResult) {
                        Message message = homeDXHttpResult.getResultBean();
                        if (message.isSuccessful()) {
                            callback.onSuccess(message);
                        } else {
                            onError(new Throwable(message.getMessage()));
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

    //加载刷新历史信息
    @Override
    public void loadRefreshData(final HttpCallback<Message> callback, long time, int pkid) {
        ApiService service = RetrofitFactory.createRetrofit().create(ApiService.class);
        // Takes the same time and pkid as loadMoreData but calls a different endpoint. Which
        // direction each one pages is decided by the server.
        Observable<DXHttpResult<Message>> message = service.getrefreshMessage(time, pkid);
        message.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DXHttpResult<Message>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DXHttpResult<Message> homeDXHttpResult) {
                        Message message = homeDXHttpResult.getResultBean();
                        if (message.isSuccessful()) {
                            callback.onSuccess(message);
                        } else {
                            onError(new Throwable(message.getMessage()));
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

    //发文本类型消息
    @Override
    public void sendTextMessage(final HttpCallback<Message> callback, long msgTime , String message,int pkid) {
        ApiService service = RetrofitFactory.createRetrofit().create(ApiService.class);

        // msgTime goes to the server together with the text and room id. The reply bean, not the
        // text passed in, is what reaches onSuccess.
        Observable<DXHttpResult<Message>> message1 = service.sendTextMessage(msgTime, message,pkid);
        message1.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DXHttpResult<Message>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DXHttpResult<Message> homeDXHttpResult) {
                        Message message = homeDXHttpResult.getResultBean();
                        if (message.isSuccessful()) {
                            callback.onSuccess(message);
                        } else {
                            onError(new Throwable(message.getMessage()));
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
    public void sendSurveyMessageData(long msgTime, String msgContext, int pkchatroom, int pkSurveyLog, final HttpCallback<Message> callback) {
        ApiService service = RetrofitFactory.createRetrofit().create(ApiService.class);

        // A fixed 5 is sent with every survey message, and callers cannot change it. Unlike the
        // other send methods, the chosen survey's id is also passed.
        Observable<DXHttpResult<Message>> message1 = service.sendSurveyMessage(msgTime, msgContext, pkchatroom, pkSurveyLog,5);
        message1.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DXHttpResult<Message>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DXHttpResult<Message> homeDXHttpResult) {
                        Message message = homeDXHttpResult.getResultBean();
                        if (message.isSuccessful()) {
                            callback.onSuccess(message);
                        } else {
                            onError(new Throwable(message.getMessage()));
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

    //发视频类型消息
    @Override
    public void sendVideoMessage(final HttpCallback<Message> callback, long time, String url,int pkid) {
        ApiService service = RetrofitFactory.createRetrofit().create(ApiService.class);
        // Only the video's url string is sent here, not the file, so the video must already be
        // reachable at that address.
        Observable<DXHttpResult<Message>> message1 = service.sendVideoMessage(time, url, pkid);
        message1.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DXHttpResult<Message>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(DXHttpResult<Message> homeDXHttpResult) {
                        Message message = homeDXHttpResult.getResultBean();
                        if (message.isSuccessful()) {
                            callback.onSuccess(message);
                        } else {
                            onError(new Throwable(message.getMessage()));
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


    //发图片类型消息
    @Override
    public void sendImageMessage(List<File> path, int pk_author, final int pk_chatroom, final long timess, final HttpCallback callback) {

        // Unlike the other methods, this posts a multipart form to an address built from the
        // configured server URL, instead of going through ApiService.
        String uri = Utils.getServerUrl() + "/mvc/service/file/sendimgmessage";
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("pk_author", pk_author));
        params.add(new NameValuePair("pk_chatroom", pk_chatroom));
        params.add(new NameValuePair("message_time", timess));
        // Each file becomes its own "file" part under the same name. An empty list sends the three
        // fields with no file part.
        for (File path_item : path) {
            params.add(new NameValuePair("file", path_item));
        }
        // The callback is raw. Success delivers the JSONObject from the server and failure
        // delivers the BusiException, which can be null if ServiceCaller passes none.
        ServiceCaller.callCommonService(params,
                uri, new ServiceCallerWithFileCallback() {
                    @Override
                    public void onSuccess(JSONObject rawJSON) {
                        // The superclass handler runs before the caller's callback, keeping
                        // whatever it does ahead of the caller's reaction.
                        super.onSuccess(rawJSON);
                        callback.onSuccess(rawJSON);
                    }

                    @Override
                    public void onFailure(JSONObject rawJSON, BusiException exception) {
                        super.onFailure(rawJSON, exception);
                        callback.onFailed(exception);

                    }
                });
    }
    //添加工作坊
    @Override
    public void addworkshop(String jsonstring, final HttpCallback<HttpResult> callback) {
        ApiService apiService = RetrofitFactory.createRetrofit().create(ApiService.class);
        // jsonstring is passed to the service as given. It is not built or checked here.
        Observable<DXHttpResult<HttpResult>> addworkshop = apiService.addworkshop(jsonstring);
        addworkshop.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DXHttpResult<HttpResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DXHttpResult<HttpResult> httpResultDXHttpResult) {
                        // Unlike the message methods, no success flag is checked. Every delivered
                        // bean goes to onSuccess, and the caller must inspect it.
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
