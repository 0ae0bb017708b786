// Stand-in for okhttpfinal's HttpRequest (cn.finalteam:okhttpfinal, not served by Maven Central):
// hands the call to OkHttp as a multipart form post.
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Posts the params to url; the callback hears of the reply (parsed JSON, else its text) on the main thread. */
public class HttpRequest {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler main = new Handler(Looper.getMainLooper());

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void post(String url, RequestParams params, final BaseHttpRequestCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] part : params.parts) {
            body.addFormDataPart(part[0], part[1]);
        }
        if (params.parts.isEmpty()) {
            body.addFormDataPart("", "");
        }
        client.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onFailure(1001, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String text = response.body() == null ? "" : response.body().string();
                main.post(() -> {
                    if (code != 200) {
                        callback.onFailure(code, response.message());
                        return;
                    }
                    Object parsed;
                    try {
                        parsed = JSON.parse(text);
                    } catch (RuntimeException e) {
                        parsed = text;
                    }
                    callback.onSuccess(parsed);
                });
            }
        });
    }
}
