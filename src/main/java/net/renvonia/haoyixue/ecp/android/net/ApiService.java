package net.renvonia.haoyixue.ecp.android.net;

import io.reactivex.Observable;
import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.bean.Members;
import net.renvonia.haoyixue.ecp.android.bean.MembersUser;
import net.renvonia.haoyixue.ecp.android.bean.Message;
import net.renvonia.haoyixue.ecp.android.bean.StudentDetail;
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
    @GET("mvc/service/chatroom/members.json")
    Observable<DXHttpResult<Members>> getChatMembers(@Query("pk_chatroom") int pk_chatroom, @Query("pk_chatgroup") int pk_chatgroup);

    @GET("mvc/service/chatroom/group.json")
    Observable<DXHttpResult<MembersUser>> getChatGroup(@Query("pk_chatgroup") int pk_chatgroup);

    @FormUrlEncoded
    @POST("mvc/service/chatroom/deletegroup.json")
    Observable<DXHttpResult<HttpResult>> deleteChatGroup(@Field("pk_chatroom") int pk_chatroom, @Field("pk_chatgroup") int pk_chatgroup);

    @FormUrlEncoded
    @POST("mvc/service/chatroom/updategroup.json")
    Observable<DXHttpResult<HttpResult>> updateChatGroup(@Field("pk_chatgroup") int pk_chatgroup, @Field("groupname") String groupname);

    @FormUrlEncoded
    @POST("mvc/service/chatroom/insertgrouppoint.json")
    Observable<DXHttpResult<HttpResult>> insertGroupPoint(@Field("jsonString") String jsonString);

    @FormUrlEncoded
    @POST("mvc/service/chatroom/addmembers.json")
    Observable<DXHttpResult<HttpResult>> addChatMembers(@Field("pk_chatroom") int pk_chatroom, @Field("usernames") String usernames);

    @FormUrlEncoded
    @POST("mvc/service/chatroom/addgroupmembers.json")
    Observable<DXHttpResult<HttpResult>> addGroupMembers(@Field("pk_chatgroup") int pk_chatgroup, @Field("pkids") String pkids);

    @GET("mvc/service/chatroom/memberdetail.json")
    Observable<DXHttpResult<StudentDetail>> getMemberDetail(@Query("pkid") int pkid);

    @FormUrlEncoded
    @POST("mvc/service/chatroom/removefromgroup.json")
    Observable<DXHttpResult<HttpResult>> removeFromGroup(@Field("pkid") int pkid);

    @FormUrlEncoded
    @POST("mvc/service/chatroom/removefromroom.json")
    Observable<DXHttpResult<HttpResult>> removeFromRoom(@Field("pkid") int pkid);

    @FormUrlEncoded
    @POST("mvc/service/chatroom/updaterole.json")
    Observable<DXHttpResult<HttpResult>> updateMemberRole(@Field("pkid") int pkid, @Field("member_role") int member_role);

    @FormUrlEncoded
    @POST("mvc/service/chatroom/updateclassrole.json")
    Observable<DXHttpResult<HttpResult>> updateClassRole(@Field("pkid") int pkid, @Field("class_role") String class_role);

    @FormUrlEncoded
    @POST("mvc/service/chatroom/addmemberpoint.json")
    Observable<DXHttpResult<HttpResult>> addMemberPoint(@Field("pk_person") int pk_person, @Field("point_name") String point_name, @Field("point") double point);

    @GET("mvc/service/chat/messages.json")
    Observable<DXHttpResult<Message>> getMessage(@Query("pk_chatroom") int pkid);

    @GET("mvc/service/chat/moremessages.json")
    Observable<DXHttpResult<Message>> getmoreMessage(@Query("message_time") long time, @Query("pk_chatroom") int pkid);

    @GET("mvc/service/chat/newmessages.json")
    Observable<DXHttpResult<Message>> getrefreshMessage(@Query("message_time") long time, @Query("pk_chatroom") int pkid);

    @FormUrlEncoded
    @POST("mvc/service/chat/sendtext.json")
    Observable<DXHttpResult<Message>> sendTextMessage(@Field("message_time") long msgTime, @Field("message_context") String message, @Field("pk_chatroom") int pkid);

    @FormUrlEncoded
    @POST("mvc/service/chat/sendsurvey.json")
    Observable<DXHttpResult<Message>> sendSurveyMessage(@Field("message_time") long msgTime, @Field("message_context") String msgContext,
                                                        @Field("pk_chatroom") int pkchatroom, @Field("pk_survey_log") int pkSurveyLog,
                                                        @Field("message_type") int type);

    @FormUrlEncoded
    @POST("mvc/service/chat/sendvideo.json")
    Observable<DXHttpResult<Message>> sendVideoMessage(@Field("message_time") long time, @Field("message_context") String url, @Field("pk_chatroom") int pkid);

    @FormUrlEncoded
    @POST("mvc/service/chat/addworkshop.json")
    Observable<DXHttpResult<HttpResult>> addworkshop(@Field("jsonstring") String jsonstring);

    @FormUrlEncoded
    @POST("mvc/service/chat/locationsign.json")
    Observable<DXHttpResult<HttpResult>> locationSign(@Field("pk_chatroom") int pk_chatroom, @Field("address") String address,
                                                      @Field("latitude") double latitude, @Field("longitude") double longitude);

    // issue 8

    // issue 9
}
