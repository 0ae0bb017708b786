/*
 * Lists what the point screen's presenter can do (load the list, the scores, one item, store an
 * entry, delete one) and the view callbacks that report each outcome. detach() ends the pairing.
 * Failures of any call reach the view as a message through showErroMessage.
 */
package net.renvonia.haoyixue.ecp.android.activity.newpoint;

import java.util.Map;

import net.renvonia.haoyixue.ecp.android.bean.NewChooseScoreBean;
import net.renvonia.haoyixue.ecp.android.bean.NewScoreBean;
import net.renvonia.haoyixue.ecp.android.bean.NewpointBean;
import net.renvonia.haoyixue.ecp.android.bean.NewpointItemBean;

public interface NewpointContract {
    interface View {
        void showloading();

        void hideloading();

        void showData(NewpointBean result);

        void showErroMessage(String message);

        void showScoreData(NewScoreBean result);

        void showChooseScoreData(NewChooseScoreBean result);

        void showInserScore(int work_id);

        void showPostSuccess();

        void showDeleteSuccess();

        void showItemDataSuccess(NewpointItemBean result);
    }

    interface Presenter {
        void getNewpoing();

        void getNewScore();

        void getItemData(int pkid);

        /** Stores an entry: pkid 0 inserts (showInserScore), else edits (showPostSuccess). */
        void postScore(Map<String, String> parm);

        /**
         * Removes one entry by its pkid.
         */
        void deleteScore(int pkid);

        void detach();
    }
}
