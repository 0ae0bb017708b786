/*
 * Declares the three roles of the e-book list screen. View shows results, loading and errors;
 * Model performs network calls and reports through HttpCallback; Presenter turns View requests
 * into Model calls and Model replies into View updates.
 */
package net.renvonia.haoyixue.ecp.android.activity.ebooklist;

import net.renvonia.haoyixue.ecp.android.bean.EpubDataBean;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;

public interface EbookListContract {

    interface View {
        void showloading();

        void hideloading();

        void showEbookList(EpubDataBean  result);

        void showErrorToast(String message);

        void showDeleteSuccess();
    }

    /**
     * num and searchTest pass unchanged from the presenter to the API calls.
     */
    interface Model {
        void getAllData(String num,String searchTest,HttpCallback<EpubDataBean> callback);

        void getMyData(String num,String searchTest,HttpCallback<EpubDataBean> callback);

        void addHistory(int pkid,HttpCallback<HttpResult> callback);

        void deleteHistory(int pkid,HttpCallback<HttpResult> callback);
    }

    /**
     * detach must be called when the View goes away, so the presenter stops holding it.
     */
    interface Presenter {
        void getAllData(String num,String searchTest);

        void getMyData(String num,String searchTest);

        void addHistory(int pkid);

        void deleteHistory(int pkid);

        void detach();
    }
}
