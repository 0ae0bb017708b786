/*
 * Performs the network work for the question-search screen and keeps no state, so its calls may be
 * made in any order. Six operations go through Retrofit's ApiService as RxJava Observables. They
 * run on the IO scheduler and deliver on the Android main thread, where each one unwraps the
 * response envelope and hands the inner bean to the caller's HttpCallback. Photo upload builds a
 * multipart parameter list for ServiceCaller. Logout posts form fields with okhttpfinal's
 * HttpRequest and passes the caller's callback straight through.
 */
package net.renvonia.haoyixue.ecp.android.activity.QuestionSearch;

import android.os.Build;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.application.AppContext;
import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.bean.IntBean;
import net.renvonia.haoyixue.ecp.android.bean.PracticExamBean;
import net.renvonia.haoyixue.ecp.android.exception.BusiException;
import net.renvonia.haoyixue.ecp.android.net.ApiService;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;
import net.renvonia.haoyixue.ecp.android.net.RetrofitFactory;
import net.renvonia.haoyixue.ecp.android.rpc.NameValuePair;
import net.renvonia.haoyixue.ecp.android.rpc.ServiceCaller;
import net.renvonia.haoyixue.ecp.android.rpc.ServiceCallerWithFileCallback;
import net.renvonia.haoyixue.ecp.android.utils.SystemTool;
import net.renvonia.haoyixue.ecp.android.utils.Utils;

public class QuestionSearchModel implements QuestionSearchContract.Model {
    @Override
    public void loadData(int pk_paper, HttpCallback<PracticExamBean> callback) {
        // Each call obtains a Retrofit from RetrofitFactory and creates an ApiService
        // implementation from it; this class keeps nothing between calls.
        ApiService apiService=RetrofitFactory.createRetrofit().create(ApiService.class);
        Observable<DXHttpResult<PracticExamBean>> practicExam =apiService.getPracticExam(pk_paper);
        // subscribeOn moves the HTTP request off the caller's thread, and observeOn delivers
        // onNext and onError on the main thread, so the callback may touch views directly. The
        // Disposable from onSubscribe is not kept, so nothing here cancels the request.
        practicExam.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DXHttpResult<PracticExamBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DXHttpResult<PracticExamBean> practicExamBeanDXHttpResult) {
                // Only the inner bean reaches the callback. Nothing else in the DXHttpResult
                // envelope is inspected here, so the caller judges success from the bean itself.
                callback.onSuccess(practicExamBeanDXHttpResult.getResultBean());
            }

            @Override
            public void onError(Throwable e) {
                // Network and conversion errors arrive here instead of in onNext, so for one
                // request the callback gets onSuccess or onFailed.
                callback.onFailed(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void loadExamData(int pk_paper, HttpCallback<PracticExamBean> callback) {
        // Same flow as loadData, calling getExaminfo.
        ApiService apiService=RetrofitFactory.createRetrofit().create(ApiService.class);
        Observable<DXHttpResult<PracticExamBean>> practicExam =apiService.getExaminfo(pk_paper);
        practicExam.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DXHttpResult<PracticExamBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DXHttpResult<PracticExamBean> practicExamBeanDXHttpResult) {
                callback.onSuccess(practicExamBeanDXHttpResult.getResultBean());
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
    public void loadSurveyData(int pk_paper, HttpCallback<PracticExamBean> callback) {
        ApiService apiService=RetrofitFactory.createRetrofit().create(ApiService.class);
        // Same flow as loadData, calling getSurveyinfo.
        Observable<DXHttpResult<PracticExamBean>> practicExam =apiService.getSurveyinfo(pk_paper);
        practicExam.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DXHttpResult<PracticExamBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DXHttpResult<PracticExamBean> practicExamBeanDXHttpResult) {
                callback.onSuccess(practicExamBeanDXHttpResult.getResultBean());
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
    public void loadNewSurveyData(int type, HttpCallback<PracticExamBean> callback) {
        ApiService apiService=RetrofitFactory.createRetrofit().create(ApiService.class);
        Observable<DXHttpResult<PracticExamBean>> practicExam =apiService.getNewSurveyinfo(type);
        practicExam.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DXHttpResult<PracticExamBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DXHttpResult<PracticExamBean> practicExamBeanDXHttpResult) {
                callback.onSuccess(practicExamBeanDXHttpResult.getResultBean());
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
    public void postPhoto(List<File> files,int pkid,HttpCallback callback) {

        String url = Utils.getServerUrl() + "/mvc/service/file/uploadfile";
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("object_type", "ems_student"));
        params.add(new NameValuePair("pk_object", pkid));
        // Each file is added under the same name "file", so several files become repeated parts of
        // one request. An empty list sends only the two tag fields.
        for (File file : files) {
            params.add(new NameValuePair("file", file));
        }
        ServiceCaller.callCommonService(params, url, new ServiceCallerWithFileCallback() {
            @Override
            public void onSuccess(JSONObject rawJSON) {
                // super runs first so the base callback's own handling still happens; the
                // presenter's untyped callback then receives the raw JSON object.
                super.onSuccess(rawJSON);
                callback.onSuccess(rawJSON);
            }

            @Override
            public void onFailure(JSONObject rawJSON, BusiException exception) {
                super.onFailure(rawJSON, exception);
                // Only the BusiException is forwarded; rawJSON is seen only by the base class.
                callback.onFailed(exception);
            }

        });

    }

    @Override
    public void logout(int pkid, String username, BaseHttpRequestCallback baseHttpRequestCallback) {
        String url = Utils.getServerUrl() + "/mvc/service/sec/userlogout.json";
        String app_version = SystemTool.getAppVersionName(AppContext.getContext());
        String client_model = Build.MODEL;
        String client_id = SystemTool.getClient_code();
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("username", username);
        // Form parts are strings, so pkid + "" turns the int into its decimal text; for example,
        // 42 becomes "42".
        requestParams.addFormDataPart("pk_person", pkid + "");
        // client_type is always the literal "1". client_version receives the device model from
        // Build.MODEL, and device_id receives the value from SystemTool.getClient_code().
        requestParams.addFormDataPart("client_type", "1");
        requestParams.addFormDataPart("app_version", app_version);
        requestParams.addFormDataPart("client_version", client_model);
        requestParams.addFormDataPart("device_id", client_id);
        HttpRequest.post(url, requestParams, baseHttpRequestCallback);

    }

    @Override
    public void postAward(HashMap<String, String> map, HttpCallback<HttpResult> httpResultHttpCallback) {
        ApiService apiService=RetrofitFactory.createRetrofit().create(ApiService.class);
        Observable<DXHttpResult<HttpResult>> resultObservable=apiService.postAward(map);
        resultObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DXHttpResult<HttpResult>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DXHttpResult<HttpResult> httpResultDXHttpResult) {
                httpResultHttpCallback.onSuccess(httpResultDXHttpResult.getResultBean());
            }

            @Override
            public void onError(Throwable e) {
                httpResultHttpCallback.onFailed(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void checkCode(String code, HttpCallback httpCallback) {
        ApiService apiService = RetrofitFactory.createRetrofit().create(ApiService.class);
        Observable<DXHttpResult<IntBean>> observable = apiService.checkCode(code);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DXHttpResult<IntBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DXHttpResult<IntBean> intBeanDXHttpResult) {
                httpCallback.onSuccess(intBeanDXHttpResult.getResultBean());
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
