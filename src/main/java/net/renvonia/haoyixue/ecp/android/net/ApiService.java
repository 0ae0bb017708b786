package net.renvonia.haoyixue.ecp.android.net;

import io.reactivex.Observable;
import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import java.util.Map;

import net.renvonia.haoyixue.ecp.android.bean.EpubDataBean;
import net.renvonia.haoyixue.ecp.android.bean.NewsContent;
import net.renvonia.haoyixue.ecp.android.bean.NewsContentnew;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/** The server's calls; RetrofitFactory adds the session's ck to each. */
public interface ApiService {

    /** The page-visit log. */
    @FormUrlEncoded
    @POST("mvc/service/memory/add.json")
    Observable<DXHttpResult<HttpResult>> addMemory(@Field("pk_ref") long refId, @Field("ref_type") String refType,
                                                   @Field("name") String name, @Field("code") String code);

    // issue 3

    // issue 4
    /** The first page of a news catalog with its sub-catalogs: pk_catalog, parent_code, _p. */
    @GET("mvc/service/news/getRoleNews.json")
    Observable<DXHttpResult<NewsContentnew>> getRoleNews(@QueryMap Map<String, String> params);

    /** A page of a news catalog: pk_catalog, _p, optionally parent_code. */
    @GET("mvc/service/news/getNews.json")
    Observable<DXHttpResult<NewsContent>> getNews(@QueryMap Map<String, String> params);

    @GET("mvc/service/news/getNewses.json")
    Observable<DXHttpResult<NewsContent>> getNewses(@QueryMap Map<String, String> params);

    @GET("mvc/service/news/getArticleNews.json")
    Observable<DXHttpResult<NewsContent>> getArticleNews(@Query("pk_catalog") long pkid, @Query("_p") String page);

    /** Marks an article read (status 1) for the signed-in user. */
    @FormUrlEncoded
    @POST("mvc/service/news/updateArticleStatus.json")
    Observable<DXHttpResult<HttpResult>> updateArticleStatus(@Field("pkid") int pkid, @Field("status") int status);

    /** Counts one more reading of an article. */
    @FormUrlEncoded
    @POST("mvc/service/news/addArticleCount.json")
    Observable<DXHttpResult<HttpResult>> addArticleConut(@Field("pkid") int pkid);

    @GET("mvc/service/ebook/getAllEbooks.json")
    Observable<DXHttpResult<EpubDataBean>> getAllEbookList(@Query("_p") String num, @Query("name") String searchTest);

    /** The signed-in user's reading history. */
    @GET("mvc/service/ebook/getMyEbooks.json")
    Observable<DXHttpResult<EpubDataBean>> getMyEbookList(@Query("_p") String num, @Query("name") String searchTest);

    @FormUrlEncoded
    @POST("mvc/service/ebook/addHistory.json")
    Observable<DXHttpResult<HttpResult>> updateMyHistoryEbook(@Field("pk_ebook") int pkid);

    @FormUrlEncoded
    @POST("mvc/service/ebook/deleteHistory.json")
    Observable<DXHttpResult<HttpResult>> deleteMyHistoryEbook(@Field("pk_ebook_history") int pkEbookHistory);

    /** The user has read an exam's introduction. */
    @FormUrlEncoded
    @POST("mvc/service/examintro/confirm.json")
    Observable<DXHttpResult<HttpResult>> confirmExamIntro(@Field("pkid") int pkid);

    // issue 5

    // issue 6

    // issue 7

    // issue 8

    // issue 9
}
