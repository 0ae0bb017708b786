package net.renvonia.haoyixue.ecp.android.net;

import io.reactivex.Observable;
import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.bean.Course;
import net.renvonia.haoyixue.ecp.android.bean.CourseCategory;
import net.renvonia.haoyixue.ecp.android.bean.CourseComment;
import net.renvonia.haoyixue.ecp.android.bean.CourseDetail;
import net.renvonia.haoyixue.ecp.android.bean.Expert;
import net.renvonia.haoyixue.ecp.android.bean.ExpertType;
import net.renvonia.haoyixue.ecp.android.bean.LearningExchange;
import net.renvonia.haoyixue.ecp.android.bean.ThumbSuccess;
import java.util.Map;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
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
    /** A catalog level: pk_catalog (absent at the top), pname (name filter), _p "page.size". */
    @GET("mvc/service/course/getCourseList.json")
    Observable<DXHttpResult<CourseCategory>> getCourseList(@QueryMap Map<String, String> params);

    @GET("mvc/service/course/getCourseDetail.json")
    Observable<DXHttpResult<CourseDetail>> getCourseDetail(@Query("pk_course") int pkCourse);

    @FormUrlEncoded
    @POST("mvc/service/course/addReadRecord.json")
    Observable<DXHttpResult<HttpResult>> addReadRecord(@Field("pk_ref") int pkid, @Field("ref_type") String type,
                                                       @Field("count") int count);

    @FormUrlEncoded
    @POST("mvc/service/course/thumbCourse.json")
    Observable<DXHttpResult<ThumbSuccess>> thumbCourse(@Field("pk_course") int pkCourse, @Field("agree") boolean isAgree);

    /** functionName: getMyForcedCoursesPage or getMyHistoryCoursesPage. */
    @GET("mvc/service/course/{functionName}.json")
    Observable<DXHttpResult<Course>> getMyCourse(@Path("functionName") String functionName, @Query("_p") String page);

    @GET("mvc/service/course/getComments.json")
    Observable<DXHttpResult<CourseComment>> getCourseComments(@Query("pk_course") int pkCourse, @Query("_p") String page);

    @GET("mvc/service/exchange/getArticles.json")
    Observable<DXHttpResult<LearningExchange>> getLearningExchange(@Query("_p") String page);

    @GET("mvc/service/expert/getMajorTypes.json")
    Observable<DXHttpResult<ExpertType>> getExpertTypes();

    /** pk_major 0 for all categories; name filters by name. */
    @GET("mvc/service/expert/getExperts.json")
    Observable<DXHttpResult<Expert>> getExperts(@Query("pk_major") long pkMajor, @Query("inner") int inner,
                                                @Query("name") String name, @Query("_p") String page);

    // issue 4

    // issue 5

    // issue 6

    // issue 7

    // issue 8

    // issue 9
}
