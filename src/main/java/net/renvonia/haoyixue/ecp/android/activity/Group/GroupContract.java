/*
 * Declares the view, model and presenter roles of the group screens. The presenter turns screen
 * actions into Model requests. Each Model call delivers its result asynchronously through an
 * HttpCallback instead of a return value, and the presenter passes those results on to the View
 * methods.
 */
package net.renvonia.haoyixue.ecp.android.activity.Group;

import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.bean.Members;
import net.renvonia.haoyixue.ecp.android.bean.MembersUser;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;

public interface GroupContract {

    interface View {

        void showData(Members result, boolean isCache);

        void showErrorView();

        void showErrorToast(String msg);

        void showLoading();

        void hideLoading();

        void showonsuccess();

        void showMembersUser(MembersUser results);

        void showDeleteSuccess();
    }

    interface Model {
        void loadData(int pkid, HttpCallback<Members> callback);

        void loadMembersUser(int pkid, HttpCallback<MembersUser> callback);

        void deleteGroups(int pk_chatroom, int pk_chatgroup, HttpCallback<HttpResult> callback);

        void loadDatas(int pk_chatroom, int pk_chatgroup, HttpCallback<Members> callback);

        void insertpoint(String jsonString, HttpCallback<HttpResult> callback);
    }

    interface Presenter {
        void loadData(int pkid);

        void loadMembersUser(int pkid);

        /**
         * The first argument is the chat room id: GroupActivity passes pk_chatroom there and the
         * group id second.
         */
        void deleteGroup(int pkid, int pk_chatgroup);

        void loadDatas(int pkid, int chatgroup);

        void insertpoints(String jsonString);

        void detach();
    }
}
