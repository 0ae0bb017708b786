package net.renvonia.haoyixue.ecp.android.net;

import io.reactivex.Observable;
import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import java.util.Map;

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
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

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
    @GET("mvc/service/exam/getPracticExam.json")
    Observable<DXHttpResult<PracticExamBean>> getPracticExam(@Query("pk_paper") int pk_paper);

    @GET("mvc/service/exam/getExaminfo.json")
    Observable<DXHttpResult<PracticExamBean>> getExaminfo(@Query("pk_paper") int pk_paper);

    @GET("mvc/service/exam/getSurveyinfo.json")
    Observable<DXHttpResult<PracticExamBean>> getSurveyinfo(@Query("pk_paper") int pk_paper);

    @GET("mvc/service/exam/getNewSurveyinfo.json")
    Observable<DXHttpResult<PracticExamBean>> getNewSurveyinfo(@Query("type") int type);

    @FormUrlEncoded
    @POST("mvc/service/exam/postAward.json")
    Observable<DXHttpResult<HttpResult>> postAward(@FieldMap Map<String, String> map);

    @GET("mvc/service/exam/checkCode.json")
    Observable<DXHttpResult<IntBean>> checkCode(@Query("code") String code);

    @GET("mvc/service/exam/getSupplyQuestions.json")
    Observable<DXHttpResult<SupplyQuestionListBean>> getQuestionList(@Query("pk_paper") int pk_paper, @Query("pk_person") int pk_person);

    @GET("mvc/service/exam/getWrongQuestions.json")
    Observable<DXHttpResult<QustionWrongBean>> getWrongQuestions();

    @FormUrlEncoded
    @POST("mvc/service/exam/deleteWrongQuestion.json")
    Observable<DXHttpResult<HttpResult>> deleteWrongQuestion(@Field("pk_question_wrong") int pk_question_wrong);

    @GET("mvc/service/works/getFolders.json")
    Observable<DXHttpResult<ResultFolder>> getResultFolders(@Query("_p") String p, @Query("ref1") String ref1);

    @FormUrlEncoded
    @POST("mvc/service/works/insertFolder.json")
    Observable<DXHttpResult<HttpResult>> insertFolder(@Field("name") String name, @Field("intro") String intro);

    @GET("mvc/service/workshop/getAnalysis.json")
    Observable<DXHttpResult<AnalysisBean>> getAnalysis(@Query("pk_workshop") int pk_workshop);

    @GET("mvc/service/exam/getExamStudents.json")
    Observable<DXHttpResult<PracticBeanManage>> getExamStudents(@Query("type") int type, @Query("pk_arrange") int pk_arrange,
                                                               @Query("pk_paper") int pk_paper, @Query("status") String status,
                                                               @Query("key") String key, @Query("_p") String p);

    @GET("mvc/service/exam/getOldExams.json")
    Observable<DXHttpResult<Test>> getOldExams();

    @GET("mvc/service/certificate/getMyCertificates.json")
    Observable<DXHttpResult<MyCertificatesBean>> getMyCertificates();

    @GET("mvc/service/certificate/getCertificate.json")
    Observable<DXHttpResult<CertificateInforBean>> getCertificate(@Query("pkid") int pkid);

    @GET("mvc/service/workshop/getRanklist.json")
    Observable<DXHttpResult<RankListBean>> getRanklist(@Query("_p") String p);

    @GET("mvc/service/workshop/getClassManage.json")
    Observable<DXHttpResult<ClassManagent>> getClassManage();

    // issue 7

    // issue 8

    // issue 9
}
