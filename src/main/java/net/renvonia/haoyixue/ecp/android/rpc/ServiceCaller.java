/*
 * Sends OkHttp requests outside Retrofit and reports the parsed JSON through
 * ServiceCallerCallback. Each public method only builds a Request and hands it to the shared call.
 * That method fires onStartRequest and enqueues the request, and every outcome then passes through
 * deliver, which posts to the main Handler. Any failure reaches onFailure as a BusiException; it
 * carries the server's message only when resultBean exists but is not successful.
 */
package net.renvonia.haoyixue.ecp.android.rpc;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.renvonia.haoyixue.ecp.android.exception.BusiException;
import net.renvonia.haoyixue.ecp.android.utils.Utils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Calls the server's services, /mvc/service/{service}/{method}.json, with the session's ck. The
 * reply is {"resultBean": {"successful", "message", "data"}}; the callback hears of it on the main
 * thread: onStartRequest, then onSuccess or onFailure, then onFinish.
 */
public class ServiceCaller {

    /**
     * One client serves every call; it has no ck interceptor, so each builder below adds ck
     * itself.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Handler on the main looper; deliver posts every result callback through it.
     */
    private static final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Login posts only username and password, with no ck, unlike the other calls here.
     */
    public static void logins(String username, String password, ServiceCallerCallback callback) {
        FormBody body = new FormBody.Builder().add("username", username).add("password", password).build();
        call(new Request.Builder().url(serviceUrl("securityService", "login")).post(body).build(), callback);
    }

    public static void callCommonService(String service, String method, Map<String, Object> params,
                                         Method httpMethod, ServiceCallerCallback callback) {
        Request.Builder request = new Request.Builder();
        if (httpMethod == Method.GET) {
            // ck goes first in the query, then each param via String.valueOf, so a null value is
            // sent as the text "null".
            HttpUrl.Builder url = HttpUrl.get(serviceUrl(service, method)).newBuilder().addQueryParameter("ck", Utils.getCK());
            for (Map.Entry<String, Object> param : params.entrySet()) {
                url.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
            request.url(url.build());
        } else {
            // For POST the same pairs go into a form body, and a null value likewise becomes
            // "null".
            FormBody.Builder form = new FormBody.Builder().add("ck", Utils.getCK());
            for (Map.Entry<String, Object> param : params.entrySet()) {
                form.add(param.getKey(), String.valueOf(param.getValue()));
            }
            request.url(serviceUrl(service, method)).post(form.build());
        }
        call(request.build(), callback);
    }

    /** Posts the pairs as a multipart form; a File value goes as a file part. */
    public static void callCommonService(List<NameValuePair> params, String url, ServiceCallerCallback callback) {
        // ck is the first part; the url is used as given, not built by serviceUrl.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("ck", Utils.getCK());
        for (NameValuePair pair : params) {
            if (pair.getValue() instanceof File) {
                File file = (File) pair.getValue();
                // A File goes with its own name and a generic octet-stream type; other values use
                // getStringValue.
                body.addFormDataPart(pair.getName(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else {
                body.addFormDataPart(pair.getName(), pair.getStringValue());
            }
        }
        call(new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    /**
     * For example, service course and method getComments give
     * <server>/mvc/service/course/getComments.json.
     */
    private static String serviceUrl(String service, String method) {
        return Utils.getServerUrl() + "/mvc/service/" + service + "/" + method + ".json";
    }

    private static void call(Request request, final ServiceCallerCallback callback) {
        // Runs synchronously on the caller's thread before enqueue, not through the Handler.
        callback.onStartRequest();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure has no JSON, and the exception carries no server message.
                deliver(callback, null, new BusiException(""));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The HTTP status code is not consulted; only the body decides the outcome.
                JSONObject raw;
                try {
                    // A body that fastjson cannot parse throws a RuntimeException and is treated
                    // as no JSON.
                    raw = JSON.parseObject(response.body().string());
                } catch (RuntimeException e) {
                    raw = null;
                }
                // A missing resultBean and an unparsable body end alike, though raw is still
                // passed on when it parsed.
                JSONObject bean = raw == null ? null : raw.getJSONObject("resultBean");
                if (bean == null) {
                    deliver(callback, raw, new BusiException(""));
                } else if (bean.getBooleanValue("successful")) {
                    deliver(callback, raw, null);
                } else {
                    // Only this branch gives the exception the server's own message.
                    deliver(callback, raw, new BusiException(bean.getString("message")));
                }
            }
        });
    }

    private static void deliver(final ServiceCallerCallback callback, final JSONObject raw, final BusiException failure) {
        // onFinish runs in the same posted task, right after onSuccess or onFailure.
        main.post(() -> {
            if (failure == null) {
                callback.onSuccess(raw);
            } else {
                callback.onFailure(raw, failure);
            }
            callback.onFinish();
        });
    }
}
