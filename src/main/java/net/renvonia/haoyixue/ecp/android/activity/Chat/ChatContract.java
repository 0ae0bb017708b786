/*
 * Declares the three roles of the chat room screen. The presenter takes calls from the view and
 * hands them to the model together with an HttpCallback, and results come back through the View
 * methods. The Model methods put the callback first in some signatures and last in others, so
 * argument order must be checked per method.
 */
package net.renvonia.haoyixue.ecp.android.activity.Chat;

import java.io.File;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.bean.Message;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;

/** MVP contract of the class chat room. */
public interface ChatContract {

    /**
     * ChatActivity implements this and ignores isCache in every show method.
     */
    interface View {
        void showLoading();

        void hideLoading();

        /**
         * In ChatActivity, a full load replaces the list, showMoreMessage prepends older messages
         * and showReshreshMessage appends newer ones.
         */
        void showMessageData(Message result, boolean isCache);

        void showErrorView();

        void showErrorToast(String msg);

        void showRefresh();

        void hideRefresh();

        void showMoreMessage(Message result, boolean isCache);

        void showReshreshMessage(Message result, boolean isCache);
    }

    interface Model {
        void loadData(HttpCallback<Message> callback, int pkid);

        /**
         * ChatActivity passes the oldest shown time for more and the newest shown time for
         * refresh.
         */
        void loadMoreData(HttpCallback<Message> callback, long time, int pkid);

        void loadRefreshData(HttpCallback<Message> callback, long time, int pkid);

        void sendTextMessage(HttpCallback<Message> callback, long msgTime, String message, int pkid);

        /**
         * The order differs from Presenter.sendSurveyMessageData, which takes the survey log id
         * before the room.
         */
        void sendSurveyMessageData(long msgTime, String msgContext, int pkchatroom, int pkSurveyLog, HttpCallback<Message> callback);

        void sendVideoMessage(HttpCallback<Message> callback, long time, String url, int pkid);

        /**
         * Takes a raw HttpCallback, unlike the other send methods.
         */
        void sendImageMessage(List<File> path, int pk_author, int pk_chatroom, long timess, HttpCallback callback);

        void addworkshop(String jsonstring, HttpCallback<HttpResult> callback);
    }

    interface Presenter {
        void loadData(int pkid);

        void loadMoreData(long time, int pkid);

        void loadRefreshData(long time, int pkid);

        void sendMessageData(long time, String text, int pkid);

        void sendSurveyMessageData(long time, String json, int pk_survey_log, int pk_chatroom);

        void sendVideoData(long time, String path, int pkid);

        void sendImageMessage(List<File> list, int pkid, int pk_chatroom, long timess);

        void addworkshop(String jsonstring);

        void detach();
    }
}
