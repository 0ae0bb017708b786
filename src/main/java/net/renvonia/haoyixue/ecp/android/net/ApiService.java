/*
 * Declares the server's JSON endpoints for Retrofit. Each method maps to one relative path; a GET
 * sends its arguments as query parameters, and a @FormUrlEncoded POST sends them as form fields.
 * Every method returns a cold RxJava Observable wrapping a DXHttpResult, whose resultBean holds
 * the typed reply. No request goes out until something subscribes, as RxCalls.call and
 * Requests.send do on the io scheduler. Paths carry no leading slash, so they resolve below the
 * base URL that RetrofitFactory builds.
 */
package net.renvonia.haoyixue.ecp.android.net;

import io.reactivex.Observable;
import java.util.Map;
import net.renvonia.haoyixue.ecp.android.bean.Attend;
import net.renvonia.haoyixue.ecp.android.bean.AttendanceBean;
import net.renvonia.haoyixue.ecp.android.bean.CalendarEventList;
import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.bean.DomainsBean;
import net.renvonia.haoyixue.ecp.android.bean.Home;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.bean.Course;
import net.renvonia.haoyixue.ecp.android.bean.CourseCategory;
import net.renvonia.haoyixue.ecp.android.bean.CourseComment;
import net.renvonia.haoyixue.ecp.android.bean.CourseDetail;
import net.renvonia.haoyixue.ecp.android.bean.Expert;
import net.renvonia.haoyixue.ecp.android.bean.ExpertType;
import net.renvonia.haoyixue.ecp.android.bean.LearningExchange;
import net.renvonia.haoyixue.ecp.android.bean.ThumbSuccess;

import net.renvonia.haoyixue.ecp.android.activity.oldexam.Test;
import net.renvonia.haoyixue.ecp.android.bean.AnalysisBean;
import net.renvonia.haoyixue.ecp.android.bean.CertificateInforBean;
import net.renvonia.haoyixue.ecp.android.bean.ClassManagent;
import net.renvonia.haoyixue.ecp.android.bean.IntBean;
import net.renvonia.haoyixue.ecp.android.bean.MyCertificatesBean;
import net.renvonia.haoyixue.ecp.android.bean.PracticBeanManage;
import net.renvonia.haoyixue.ecp.android.bean.PracticExamBean;
import net.renvonia.haoyixue.ecp.android.bean.QustionWrongBean;
import net.renvonia.haoyixue.ecp.android.bean.RankListBean;
import net.renvonia.haoyixue.ecp.android.bean.ResultFolder;
import net.renvonia.haoyixue.ecp.android.bean.SupplyQuestionListBean;
import net.renvonia.haoyixue.ecp.android.bean.Members;
import net.renvonia.haoyixue.ecp.android.bean.MembersUser;
import net.renvonia.haoyixue.ecp.android.bean.Message;
import net.renvonia.haoyixue.ecp.android.bean.StudentDetail;

import net.renvonia.haoyixue.ecp.android.bean.EpubDataBean;
import net.renvonia.haoyixue.ecp.android.bean.NewsContent;
import net.renvonia.haoyixue.ecp.android.bean.NewsContentnew;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import net.renvonia.haoyixue.ecp.android.bean.ExamGotoBean;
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

/** The server's calls; RetrofitFactory adds the session's ck to each. */
public interface ApiService {

    /** The page-visit log. */
    @FormUrlEncoded
    @POST("mvc/service/memory/add.json")
    Observable<DXHttpResult<HttpResult>> addMemory(@Field("pk_ref") long refId, @Field("ref_type") String refType,
                                                   @Field("name") String name, @Field("code") String code);

    /** A catalog level: pk_catalog (absent at the top), pname (name filter), _p "page.size". */
    @GET("mvc/service/course/getCourseList.json")
    Observable<DXHttpResult<CourseCategory>> getCourseList(@QueryMap Map<String, String> params);

    /**
     * Fetches one course by its int id; the resultBean arrives as a CourseDetail.
     */
    @GET("mvc/service/course/getCourseDetail.json")
    Observable<DXHttpResult<CourseDetail>> getCourseDetail(@Query("pk_course") int pkCourse);

    /**
     * Posts pk_ref, ref_type and count as form fields; the reply carries only success and a
     * message.
     */
    @FormUrlEncoded
    @POST("mvc/service/course/addReadRecord.json")
    Observable<DXHttpResult<HttpResult>> addReadRecord(@Field("pk_ref") int pkid, @Field("ref_type") String type,
                                                       @Field("count") int count);

    /**
     * The boolean agree is sent as the text true or false; the reply is a ThumbSuccess.
     */
    @FormUrlEncoded
    @POST("mvc/service/course/thumbCourse.json")
    Observable<DXHttpResult<ThumbSuccess>> thumbCourse(@Field("pk_course") int pkCourse, @Field("agree") boolean isAgree);

    /** functionName: getMyForcedCoursesPage or getMyHistoryCoursesPage. */
    @GET("mvc/service/course/{functionName}.json")
    Observable<DXHttpResult<Course>> getMyCourse(@Path("functionName") String functionName, @Query("_p") String page);

    /**
     * Returns one page of a course's comments; _p is sent exactly as the caller formats it.
     */
    @GET("mvc/service/course/getComments.json")
    Observable<DXHttpResult<CourseComment>> getCourseComments(@Query("pk_course") int pkCourse, @Query("_p") String page);

    /**
     * Returns a page of exchange articles, with _p as the only parameter.
     */
    @GET("mvc/service/exchange/getArticles.json")
    Observable<DXHttpResult<LearningExchange>> getLearningExchange(@Query("_p") String page);

    /**
     * Takes no parameters; the whole category list comes back as one ExpertType bean.
     */
    @GET("mvc/service/expert/getMajorTypes.json")
    Observable<DXHttpResult<ExpertType>> getExpertTypes();

    /** pk_major 0 for all categories; name filters by name. */
    @GET("mvc/service/expert/getExperts.json")
    Observable<DXHttpResult<Expert>> getExperts(@Query("pk_major") long pkMajor, @Query("inner") int inner,
                                                @Query("name") String name, @Query("_p") String page);

    /** The first page of a news catalog with its sub-catalogs: pk_catalog, parent_code, _p. */
    @GET("mvc/service/news/getRoleNews.json")
    Observable<DXHttpResult<NewsContentnew>> getRoleNews(@QueryMap Map<String, String> params);

    /** A page of a news catalog: pk_catalog, _p, optionally parent_code. */
    @GET("mvc/service/news/getNews.json")
    Observable<DXHttpResult<NewsContent>> getNews(@QueryMap Map<String, String> params);

    /**
     * Returns the same NewsContent reply as getNews, with the whole query taken from the map.
     */
    @GET("mvc/service/news/getNewses.json")
    Observable<DXHttpResult<NewsContent>> getNewses(@QueryMap Map<String, String> params);

    /**
     * Returns one catalog's articles by a long catalog id and a page string.
     */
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

    /**
     * Retrofit omits a null query value, so a null name sends no name filter at all.
     */
    @GET("mvc/service/ebook/getAllEbooks.json")
    Observable<DXHttpResult<EpubDataBean>> getAllEbookList(@Query("_p") String num, @Query("name") String searchTest);

    /** The signed-in user's reading history. */
    @GET("mvc/service/ebook/getMyEbooks.json")
    Observable<DXHttpResult<EpubDataBean>> getMyEbookList(@Query("_p") String num, @Query("name") String searchTest);

    /**
     * Posts the ebook's own pk_ebook; the delete call below takes a history id instead.
     */
    @FormUrlEncoded
    @POST("mvc/service/ebook/addHistory.json")
    Observable<DXHttpResult<HttpResult>> updateMyHistoryEbook(@Field("pk_ebook") int pkid);

    /**
     * Takes pk_ebook_history, the history entry's id, not the ebook's pk_ebook.
     */
    @FormUrlEncoded
    @POST("mvc/service/ebook/deleteHistory.json")
    Observable<DXHttpResult<HttpResult>> deleteMyHistoryEbook(@Field("pk_ebook_history") int pkEbookHistory);

    /** The user has read an exam's introduction. */
    @FormUrlEncoded
    @POST("mvc/service/examintro/confirm.json")
    Observable<DXHttpResult<HttpResult>> confirmExamIntro(@Field("pkid") int pkid);

    /**
     * Returns the report list filtered by the int type query.
     */
    @GET("mvc/service/report/getReportList.json")
    Observable<DXHttpResult<ReportlistBean>> getReportlist(@Query("type") int type);

    /**
     * Returns a page of arranged surveys as a PostSurveyBean.
     */
    @GET("mvc/service/survey/getArrangeList.json")
    Observable<DXHttpResult<PostSurveyBean>> getPostSurvey(@Query("_p") String page);

    /**
     * Reads the practice settings that saveSurveySet writes back.
     */
    @GET("mvc/service/survey/getPracticeSet.json")
    Observable<DXHttpResult<SurveySetBean>> getSurveySet();

    /**
     * The free text goes as text; a null text is left out of the query.
     */
    @GET("mvc/service/survey/searchCatalog.json")
    Observable<DXHttpResult<SearchExamBean>> searchCatalog(@Query("text") String text);

    /**
     * Each map entry becomes one form field; this is the write side of getSurveySet.
     */
    @FormUrlEncoded
    @POST("mvc/service/survey/savePracticeSet.json")
    Observable<DXHttpResult<HttpResult>> saveSurveySet(@FieldMap Map<String, String> parm);

    /**
     * Takes no parameters; the points come back as one NewpointBean.
     */
    @GET("mvc/service/point/getMyPoints.json")
    Observable<DXHttpResult<NewpointBean>> getNewpoint();

    /**
     * Returns the score codes, with no parameters.
     */
    @GET("mvc/service/point/getScoreCodes.json")
    Observable<DXHttpResult<NewScoreBean>> getNewScore();

    /**
     * Fetches one point entry by its int pkid.
     */
    @GET("mvc/service/point/getPoint.json")
    Observable<DXHttpResult<NewpointItemBean>> getNewpointItem(@Query("pkid") int pkid);

    /**
     * Map entries become form fields; unlike most POSTs here, the reply is an IntBean.
     */
    @FormUrlEncoded
    @POST("mvc/service/point/savePoint.json")
    Observable<DXHttpResult<IntBean>> saveNewpoint(@FieldMap Map<String, String> parm);

    /**
     * Deletes a point entry by pkid; the reply is a plain HttpResult.
     */
    @FormUrlEncoded
    @POST("mvc/service/point/deletePoint.json")
    Observable<DXHttpResult<HttpResult>> deleteNewpoint(@Field("pkid") int pkid);

    /**
     * Returns the task book of the person whose pk_person is given.
     */
    @GET("mvc/service/taskbook/getTaskBookByOwner.json")
    Observable<DXHttpResult<TaskBookBean>> getTaskBook(@Query("pk_person") int pkPerson);

    /**
     * Returns the attendance of one workshop.
     */
    @GET("mvc/service/train/getWorkshopAttendance.json")
    Observable<DXHttpResult<AttendanceBean>> getWorkshopAttendance(@Query("pk_workshop") int pkWorkshop);

    /**
     * Returns schedules paged by _p and keyed by pk_chatroom, not by a workshop id.
     */
    @GET("mvc/service/train/getSchedules.json")
    Observable<DXHttpResult<TraindateBean>> getTraindate(@Query("pk_chatroom") int pkChatroom, @Query("_p") String page);

    /**
     * Returns one arrangement's details by pk_arrange, the same key getExam takes.
     */
    @GET("mvc/service/train/getArrange.json")
    Observable<DXHttpResult<TraindateinforBean>> getTraindateinfor(@Query("pk_arrange") int pkArrange);

    /**
     * The whole operation goes as one JSON string in the field json; the reply is an IntBean.
     */
    @FormUrlEncoded
    @POST("mvc/service/train/addOperation.json")
    Observable<DXHttpResult<IntBean>> addActualOperation(@Field("json") String json);

    /**
     * Uses the same json field as the add call, but the reply is a plain HttpResult.
     */
    @FormUrlEncoded
    @POST("mvc/service/train/updateOperation.json")
    Observable<DXHttpResult<HttpResult>> updateActualOperation(@Field("json") String json);

    /**
     * Deletes an operation by its pkid.
     */
    @FormUrlEncoded
    @POST("mvc/service/train/deleteOperation.json")
    Observable<DXHttpResult<HttpResult>> deleteActualOperation(@Field("pkid") int pkid);

    /**
     * Returns the exam of an arrangement, by pk_arrange.
     */
    @GET("mvc/service/train/getExam.json")
    Observable<DXHttpResult<ExamGotoBean>> getExam(@Query("pk_arrange") int pkArrange);

    /**
     * The query is built from the map's entries; the reply is a Train.
     */
    @GET("mvc/service/report/getTrainReport.json")
    Observable<DXHttpResult<Train>> getTrainReport(@QueryMap Map<String, String> param);

    /**
     * Builds its query from a map like getTrainReport, but the reply is a StudentReport.
     */
    @GET("mvc/service/report/getStudentReport.json")
    Observable<DXHttpResult<StudentReport>> getStudentReport(@QueryMap Map<String, String> param);

    /**
     * Returns the calendar events, with no parameters.
     */
    @GET("mvc/service/calendar/getEvents.json")
    Observable<DXHttpResult<CalendarEventList>> getCalendarEvents();

    /**
     * Sends the username along with the event's pkid.
     */
    @FormUrlEncoded
    @POST("mvc/service/calendar/deleteRemind.json")
    Observable<DXHttpResult<HttpResult>> deleteCalendarEvent(@Field("pkid") int pkid, @Field("username") String userName);

    /**
     * Both ids are primitive ints, so both are always sent, zero included.
     */
    @GET("mvc/service/train/getAttendances.json")
    Observable<DXHttpResult<Attend>> getAttendances(@Query("pk_workshop") int pkWorkshop, @Query("pk_person") int pkPerson);

    /**
     * This call, getExaminfo and getSurveyinfo differ only by path; each takes pk_paper and
     * replies with a PracticExamBean.
     */
    @GET("mvc/service/exam/getPracticExam.json")
    Observable<DXHttpResult<PracticExamBean>> getPracticExam(@Query("pk_paper") int pk_paper);

    /**
     * Returns a paper's exam info, with the same reply type as the practice call.
     */
    @GET("mvc/service/exam/getExaminfo.json")
    Observable<DXHttpResult<PracticExamBean>> getExaminfo(@Query("pk_paper") int pk_paper);

    /**
     * Returns a paper's survey info, again as a PracticExamBean.
     */
    @GET("mvc/service/exam/getSurveyinfo.json")
    Observable<DXHttpResult<PracticExamBean>> getSurveyinfo(@Query("pk_paper") int pk_paper);

    /**
     * Keyed by type instead of pk_paper, with the same PracticExamBean reply.
     */
    @GET("mvc/service/exam/getNewSurveyinfo.json")
    Observable<DXHttpResult<PracticExamBean>> getNewSurveyinfo(@Query("type") int type);

    /**
     * Each map entry becomes one form field.
     */
    @FormUrlEncoded
    @POST("mvc/service/exam/postAward.json")
    Observable<DXHttpResult<HttpResult>> postAward(@FieldMap Map<String, String> map);

    /**
     * The answer is an IntBean, not just success or failure.
     */
    @GET("mvc/service/exam/checkCode.json")
    Observable<DXHttpResult<IntBean>> checkCode(@Query("code") String code);

    /**
     * Returns the supply questions of one paper for one person; both ints are always sent.
     */
    @GET("mvc/service/exam/getSupplyQuestions.json")
    Observable<DXHttpResult<SupplyQuestionListBean>> getQuestionList(@Query("pk_paper") int pk_paper, @Query("pk_person") int pk_person);

    /**
     * Takes no parameters; the wrong-question list comes back as one bean.
     */
    @GET("mvc/service/exam/getWrongQuestions.json")
    Observable<DXHttpResult<QustionWrongBean>> getWrongQuestions();

    /**
     * Removes one entry by pk_question_wrong.
     */
    @FormUrlEncoded
    @POST("mvc/service/exam/deleteWrongQuestion.json")
    Observable<DXHttpResult<HttpResult>> deleteWrongQuestion(@Field("pk_question_wrong") int pk_question_wrong);

    /**
     * Returns a page of folders; a null ref1 is omitted from the query.
     */
    @GET("mvc/service/works/getFolders.json")
    Observable<DXHttpResult<ResultFolder>> getResultFolders(@Query("_p") String p, @Query("ref1") String ref1);

    /**
     * Creates a folder from the name and intro form fields.
     */
    @FormUrlEncoded
    @POST("mvc/service/works/insertFolder.json")
    Observable<DXHttpResult<HttpResult>> insertFolder(@Field("name") String name, @Field("intro") String intro);

    /**
     * Returns the analysis of one workshop by pk_workshop.
     */
    @GET("mvc/service/workshop/getAnalysis.json")
    Observable<DXHttpResult<AnalysisBean>> getAnalysis(@Query("pk_workshop") int pk_workshop);

    /**
     * Takes six query parameters: a null status or key is dropped, while type, pk_arrange and
     * pk_paper are always sent.
     */
    @GET("mvc/service/exam/getExamStudents.json")
    Observable<DXHttpResult<PracticBeanManage>> getExamStudents(@Query("type") int type, @Query("pk_arrange") int pk_arrange,
                                                               @Query("pk_paper") int pk_paper, @Query("status") String status,
                                                               @Query("key") String key, @Query("_p") String p);

    /**
     * Takes no parameters; the reply type is the Test class of the oldexam package.
     */
    @GET("mvc/service/exam/getOldExams.json")
    Observable<DXHttpResult<Test>> getOldExams();

    /**
     * Takes no parameters; the list arrives as a MyCertificatesBean.
     */
    @GET("mvc/service/certificate/getMyCertificates.json")
    Observable<DXHttpResult<MyCertificatesBean>> getMyCertificates();

    /**
     * Returns one certificate by pkid.
     */
    @GET("mvc/service/certificate/getCertificate.json")
    Observable<DXHttpResult<CertificateInforBean>> getCertificate(@Query("pkid") int pkid);

    /**
     * Returns a page of the ranking; only _p is sent.
     */
    @GET("mvc/service/workshop/getRanklist.json")
    Observable<DXHttpResult<RankListBean>> getRanklist(@Query("_p") String p);

    /**
     * Takes no parameters; the reply is a ClassManagent.
     */
    @GET("mvc/service/workshop/getClassManage.json")
    Observable<DXHttpResult<ClassManagent>> getClassManage();

    /**
     * Takes the room and group ids, and both are always sent, even when zero.
     */
    @GET("mvc/service/chatroom/members.json")
    Observable<DXHttpResult<Members>> getChatMembers(@Query("pk_chatroom") int pk_chatroom, @Query("pk_chatgroup") int pk_chatgroup);

    /**
     * Returns one chat group by pk_chatgroup as a MembersUser.
     */
    @GET("mvc/service/chatroom/group.json")
    Observable<DXHttpResult<MembersUser>> getChatGroup(@Query("pk_chatgroup") int pk_chatgroup);

    /**
     * Needs both the room id and the group id.
     */
    @FormUrlEncoded
    @POST("mvc/service/chatroom/deletegroup.json")
    Observable<DXHttpResult<HttpResult>> deleteChatGroup(@Field("pk_chatroom") int pk_chatroom, @Field("pk_chatgroup") int pk_chatgroup);

    /**
     * Posts pk_chatgroup and the new groupname as form fields.
     */
    @FormUrlEncoded
    @POST("mvc/service/chatroom/updategroup.json")
    Observable<DXHttpResult<HttpResult>> updateChatGroup(@Field("pk_chatgroup") int pk_chatgroup, @Field("groupname") String groupname);

    /**
     * The field name is jsonString; addworkshop uses jsonstring and the operation calls use json,
     * and each name must match the server exactly.
     */
    @FormUrlEncoded
    @POST("mvc/service/chatroom/insertgrouppoint.json")
    Observable<DXHttpResult<HttpResult>> insertGroupPoint(@Field("jsonString") String jsonString);

    /**
     * All usernames travel in one string field, joined by the caller.
     */
    @FormUrlEncoded
    @POST("mvc/service/chatroom/addmembers.json")
    Observable<DXHttpResult<HttpResult>> addChatMembers(@Field("pk_chatroom") int pk_chatroom, @Field("usernames") String usernames);

    /**
     * Names members by pkids in one string, not by usernames as addChatMembers does.
     */
    @FormUrlEncoded
    @POST("mvc/service/chatroom/addgroupmembers.json")
    Observable<DXHttpResult<HttpResult>> addGroupMembers(@Field("pk_chatgroup") int pk_chatgroup, @Field("pkids") String pkids);

    /**
     * Returns one member's details by pkid as a StudentDetail.
     */
    @GET("mvc/service/chatroom/memberdetail.json")
    Observable<DXHttpResult<StudentDetail>> getMemberDetail(@Query("pkid") int pkid);

    /**
     * Removes a member by pkid, the same form removeFromRoom posts.
     */
    @FormUrlEncoded
    @POST("mvc/service/chatroom/removefromgroup.json")
    Observable<DXHttpResult<HttpResult>> removeFromGroup(@Field("pkid") int pkid);

    /**
     * Uses the same pkid field, posted to removefromroom.
     */
    @FormUrlEncoded
    @POST("mvc/service/chatroom/removefromroom.json")
    Observable<DXHttpResult<HttpResult>> removeFromRoom(@Field("pkid") int pkid);

    /**
     * member_role is an int here, while updateClassRole sends class_role as a string.
     */
    @FormUrlEncoded
    @POST("mvc/service/chatroom/updaterole.json")
    Observable<DXHttpResult<HttpResult>> updateMemberRole(@Field("pkid") int pkid, @Field("member_role") int member_role);

    /**
     * class_role goes as free text.
     */
    @FormUrlEncoded
    @POST("mvc/service/chatroom/updateclassrole.json")
    Observable<DXHttpResult<HttpResult>> updateClassRole(@Field("pkid") int pkid, @Field("class_role") String class_role);

    /**
     * point is a double, so it is sent in Java's decimal form, for example 2.5 or 3.0.
     */
    @FormUrlEncoded
    @POST("mvc/service/chatroom/addmemberpoint.json")
    Observable<DXHttpResult<HttpResult>> addMemberPoint(@Field("pk_person") int pk_person, @Field("point_name") String point_name, @Field("point") double point);

    /**
     * Returns a room's messages; the two calls below add a message_time to this.
     */
    @GET("mvc/service/chat/messages.json")
    Observable<DXHttpResult<Message>> getMessage(@Query("pk_chatroom") int pkid);

    /**
     * message_time comes first, then the room id; both are primitives and always sent.
     */
    @GET("mvc/service/chat/moremessages.json")
    Observable<DXHttpResult<Message>> getmoreMessage(@Query("message_time") long time, @Query("pk_chatroom") int pkid);

    /**
     * Takes the same arguments as getmoreMessage, requested from newmessages instead.
     */
    @GET("mvc/service/chat/newmessages.json")
    Observable<DXHttpResult<Message>> getrefreshMessage(@Query("message_time") long time, @Query("pk_chatroom") int pkid);

    /**
     * Unlike most POSTs here, the reply is a Message rather than a plain HttpResult.
     */
    @FormUrlEncoded
    @POST("mvc/service/chat/sendtext.json")
    Observable<DXHttpResult<Message>> sendTextMessage(@Field("message_time") long msgTime, @Field("message_context") String message, @Field("pk_chatroom") int pkid);

    /**
     * Carries pk_survey_log and an int message_type besides the time, text and room.
     */
    @FormUrlEncoded
    @POST("mvc/service/chat/sendsurvey.json")
    Observable<DXHttpResult<Message>> sendSurveyMessage(@Field("message_time") long msgTime, @Field("message_context") String msgContext,
                                                        @Field("pk_chatroom") int pkchatroom, @Field("pk_survey_log") int pkSurveyLog,
                                                        @Field("message_type") int type);

    /**
     * The video's url goes in message_context.
     */
    @FormUrlEncoded
    @POST("mvc/service/chat/sendvideo.json")
    Observable<DXHttpResult<Message>> sendVideoMessage(@Field("message_time") long time, @Field("message_context") String url, @Field("pk_chatroom") int pkid);

    /**
     * Sends one JSON string in the field jsonstring.
     */
    @FormUrlEncoded
    @POST("mvc/service/chat/addworkshop.json")
    Observable<DXHttpResult<HttpResult>> addworkshop(@Field("jsonstring") String jsonstring);

    /**
     * Latitude and longitude are sent as decimal text together with the address.
     */
    @FormUrlEncoded
    @POST("mvc/service/chat/locationsign.json")
    Observable<DXHttpResult<HttpResult>> locationSign(@Field("pk_chatroom") int pk_chatroom, @Field("address") String address,
                                                      @Field("latitude") double latitude, @Field("longitude") double longitude);



    /** The home page of a domain (the user's current one when pk_domain is empty). */
    @GET("mvc/service/home/getHome.json")
    Observable<DXHttpResult<Home>> getHome(@Query("pk_domain") String pkDomain);

    /** The colleges the user can switch to. */
    @GET("mvc/service/home/getDomins.json")
    Observable<DXHttpResult<DomainsBean>> getDomins(@Query("pk_domain") String pkDomain);

    /** Ends the session: the ck stops working. */
    @GET("mvc/service/sec/userlogout.json")
    Observable<DXHttpResult<HttpResult>> userLogout();
}
