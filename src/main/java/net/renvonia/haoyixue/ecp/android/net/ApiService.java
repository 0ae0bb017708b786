package net.renvonia.haoyixue.ecp.android.net;

import io.reactivex.Observable;
import java.util.Map;
import net.renvonia.haoyixue.ecp.android.bean.Attend;
import net.renvonia.haoyixue.ecp.android.bean.AttendanceBean;
import net.renvonia.haoyixue.ecp.android.bean.CalendarEventList;
import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.bean.ExamGotoBean;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.bean.IntBean;
import net.renvonia.haoyixue.ecp.android.bean.NewScoreBean;
import net.renvonia.haoyixue.ecp.android.bean.NewpointBean;
import net.renvonia.haoyixue.ecp.android.bean.NewpointItemBean;
import net.renvonia.haoyixue.ecp.android.bean.PostSurveyBean;
import net.renvonia.haoyixue.ecp.android.bean.SearchExamBean;
import net.renvonia.haoyixue.ecp.android.bean.StudentReport;
import net.renvonia.haoyixue.ecp.android.bean.SurveySetBean;
import net.renvonia.haoyixue.ecp.android.bean.TaskBookBean;
import net.renvonia.haoyixue.ecp.android.bean.Train;
import net.renvonia.haoyixue.ecp.android.bean.TraindateBean;
import net.renvonia.haoyixue.ecp.android.bean.TraindateinforBean;
import net.renvonia.haoyixue.ecp.android.bean.ReportlistBean;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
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

    // issue 5
    @GET("mvc/service/report/getReportList.json")
    Observable<DXHttpResult<ReportlistBean>> getReportlist(@Query("type") int type);

    @GET("mvc/service/survey/getArrangeList.json")
    Observable<DXHttpResult<PostSurveyBean>> getPostSurvey(@Query("_p") String page);

    @GET("mvc/service/survey/getPracticeSet.json")
    Observable<DXHttpResult<SurveySetBean>> getSurveySet();

    @GET("mvc/service/survey/searchCatalog.json")
    Observable<DXHttpResult<SearchExamBean>> searchCatalog(@Query("text") String text);

    @FormUrlEncoded
    @POST("mvc/service/survey/savePracticeSet.json")
    Observable<DXHttpResult<HttpResult>> saveSurveySet(@FieldMap Map<String, String> parm);

    @GET("mvc/service/point/getMyPoints.json")
    Observable<DXHttpResult<NewpointBean>> getNewpoint();

    @GET("mvc/service/point/getScoreCodes.json")
    Observable<DXHttpResult<NewScoreBean>> getNewScore();

    @GET("mvc/service/point/getPoint.json")
    Observable<DXHttpResult<NewpointItemBean>> getNewpointItem(@Query("pkid") int pkid);

    @FormUrlEncoded
    @POST("mvc/service/point/savePoint.json")
    Observable<DXHttpResult<IntBean>> saveNewpoint(@FieldMap Map<String, String> parm);

    @FormUrlEncoded
    @POST("mvc/service/point/deletePoint.json")
    Observable<DXHttpResult<HttpResult>> deleteNewpoint(@Field("pkid") int pkid);

    @GET("mvc/service/taskbook/getTaskBookByOwner.json")
    Observable<DXHttpResult<TaskBookBean>> getTaskBook(@Query("pk_person") int pkPerson);

    @GET("mvc/service/train/getWorkshopAttendance.json")
    Observable<DXHttpResult<AttendanceBean>> getWorkshopAttendance(@Query("pk_workshop") int pkWorkshop);

    @GET("mvc/service/train/getSchedules.json")
    Observable<DXHttpResult<TraindateBean>> getTraindate(@Query("pk_chatroom") int pkChatroom, @Query("_p") String page);

    @GET("mvc/service/train/getArrange.json")
    Observable<DXHttpResult<TraindateinforBean>> getTraindateinfor(@Query("pk_arrange") int pkArrange);

    @FormUrlEncoded
    @POST("mvc/service/train/addOperation.json")
    Observable<DXHttpResult<IntBean>> addActualOperation(@Field("json") String json);

    @FormUrlEncoded
    @POST("mvc/service/train/updateOperation.json")
    Observable<DXHttpResult<HttpResult>> updateActualOperation(@Field("json") String json);

    @FormUrlEncoded
    @POST("mvc/service/train/deleteOperation.json")
    Observable<DXHttpResult<HttpResult>> deleteActualOperation(@Field("pkid") int pkid);

    @GET("mvc/service/train/getExam.json")
    Observable<DXHttpResult<ExamGotoBean>> getExam(@Query("pk_arrange") int pkArrange);

    @GET("mvc/service/report/getTrainReport.json")
    Observable<DXHttpResult<Train>> getTrainReport(@QueryMap Map<String, String> param);

    @GET("mvc/service/report/getStudentReport.json")
    Observable<DXHttpResult<StudentReport>> getStudentReport(@QueryMap Map<String, String> param);

    @GET("mvc/service/calendar/getEvents.json")
    Observable<DXHttpResult<CalendarEventList>> getCalendarEvents();

    @FormUrlEncoded
    @POST("mvc/service/calendar/deleteRemind.json")
    Observable<DXHttpResult<HttpResult>> deleteCalendarEvent(@Field("pkid") int pkid, @Field("username") String userName);

    @GET("mvc/service/train/getAttendances.json")
    Observable<DXHttpResult<Attend>> getAttendances(@Query("pk_workshop") int pkWorkshop, @Query("pk_person") int pkPerson);

    // issue 6

    // issue 7

    // issue 8

    // issue 9
}
