/*
 * Turns each member operation into an ApiService call keyed by pkid. It hands the resulting
 * request, with the caller's callback, to GroupModel.request. All five methods follow the same
 * shape and differ only in the endpoint and in the extra role argument.
 */
package net.renvonia.haoyixue.ecp.android.activity.StudengDetail;

import net.renvonia.haoyixue.ecp.android.activity.Group.GroupModel;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.bean.StudentDetail;
import net.renvonia.haoyixue.ecp.android.net.ApiService;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;
import net.renvonia.haoyixue.ecp.android.net.RetrofitFactory;

/** Member detail data access; `pkid` is the chat-member record's id. */
public class StudentDetailModel implements StudentDetailContract.Model {

    /**
     * Asks RetrofitFactory for a Retrofit on every call and creates an ApiService from it; this
     * class keeps no instance between requests.
     */
    private static ApiService service() {
        return RetrofitFactory.createRetrofit().create(ApiService.class);
    }

    @Override
    public void loadData(int pkid, HttpCallback<StudentDetail> callback) {
        GroupModel.request(service().getMemberDetail(pkid), callback);
    }

    @Override
    public void removegroup(int pkid, HttpCallback<HttpResult> callback) {
        // removeFromGroup and removeFromRoom are separate endpoints called with the same pkid, so
        // the caller picks which membership ends.
        GroupModel.request(service().removeFromGroup(pkid), callback);
    }

    @Override
    public void removeclass(int pkid, HttpCallback<HttpResult> callback) {
        GroupModel.request(service().removeFromRoom(pkid), callback);
    }

    @Override
    public void updatejobs(int pkid, int memberRole, HttpCallback<HttpResult> callback) {
        // The role values are not checked here, so whatever the screen passes goes to the server.
        GroupModel.request(service().updateMemberRole(pkid, memberRole), callback);
    }

    @Override
    public void updatezhiwus(int pkid, String classRole, HttpCallback<HttpResult> callback) {
        GroupModel.request(service().updateClassRole(pkid, classRole), callback);
    }
}
