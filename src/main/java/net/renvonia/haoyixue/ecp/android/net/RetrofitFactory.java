package net.renvonia.haoyixue.ecp.android.net;

import net.renvonia.haoyixue.ecp.android.utils.Utils;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit of ApiService on the stored server address, which the user can change, and
 * adds the session's ck to every call.
 */
public class RetrofitFactory {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                HttpUrl url = chain.request().url().newBuilder().addQueryParameter("ck", Utils.getCK()).build();
                return chain.proceed(chain.request().newBuilder().url(url).build());
            })
            .build();

    public static Retrofit createRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(Utils.getServerUrl() + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
