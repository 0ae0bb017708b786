package net.renvonia.haoyixue.ecp.android.net;

import io.reactivex.Observable;
import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.bean.DomainsBean;
import net.renvonia.haoyixue.ecp.android.bean.Home;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The server's calls; RetrofitFactory adds the session's ck to each. */
public interface ApiService {

    /** The page-visit log. */
    @FormUrlEncoded
    @POST("mvc/service/memory/add.json")
    Observable<DXHttpResult<HttpResult>> addMemory(@Field("pk_ref") long refId, @Field("ref_type") String refType,
                                                   @Field("name") String name, @Field("code") String code);

    // issue 3

    // issue 4

    // issue 5

    // issue 6

    // issue 7

    // issue 8

    // issue 9

    /** The home page of a domain (the user's current one when pk_domain is empty). */
    @GET("mvc/service/home/getHome.json")
    Observable<DXHttpResult<Home>> getHome(@Query("pk_domain") String pkDomain);

    /** The colleges the user can switch to. */
    @GET("mvc/service/home/getDomins.json")
    Observable<DXHttpResult<DomainsBean>> getDomins(@Query("pk_domain") String pkDomain);

    @FormUrlEncoded
    @POST("mvc/service/article/updateStatus.json")
    Observable<DXHttpResult<HttpResult>> updateArticleStatus(@Field("pk_article") int articlePkid, @Field("status") int status);

    @FormUrlEncoded
    @POST("mvc/service/article/addCount.json")
    Observable<DXHttpResult<HttpResult>> addArticleConut(@Field("pk_article") int articlePkid);

    @FormUrlEncoded
    @POST("mvc/service/ebook/addHistory.json")
    Observable<DXHttpResult<HttpResult>> updateMyHistoryEbook(@Field("pk_ebook") int ebookPkid);

    /** Ends the session: the ck stops working. */
    @GET("mvc/service/sec/userlogout.json")
    Observable<DXHttpResult<HttpResult>> userLogout();
}
