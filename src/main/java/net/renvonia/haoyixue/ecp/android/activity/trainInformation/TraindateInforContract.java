/*
 * Declares the three roles of the train-date detail screen. The Model issues network calls and
 * reports through HttpCallback, the Presenter takes requests from the View and passes them on, and
 * the View shows loading state, errors and each call's result. Each Presenter method pairs with
 * one Model method and one View show method, for example getdata with showSuccess and getExam with
 * showExam.
 */
package net.renvonia.haoyixue.ecp.android.activity.trainInformation;

import net.renvonia.haoyixue.ecp.android.bean.ExamGotoBean;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.bean.IntBean;
import net.renvonia.haoyixue.ecp.android.bean.TraindateinforBean;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;

public interface TraindateInforContract {


    interface View {

        void showloading();

        void hideloading();

        void showErrorMessage(String msg);

        void showSuccess(TraindateinforBean result);

        void showupdate(IntBean result);

        void showupdates(HttpResult result);

        void showDelete(HttpResult result);

        void showExam(ExamGotoBean result);
    }


    interface Presenter {

        void getdata(int pk_arrange);

        void update(String json);

        void updates(String json);


        void delete(int editApproval_pkid);

        void getExam(int pk_arrange);

        void detach();
    }


    interface Model {
        /**
         * Callbacks receive the unwrapped bean, not the DXHttpResult envelope the service returns.
         */
        void getdata(int pk_arrange, HttpCallback<TraindateinforBean> textCallback);

        void update(String json, HttpCallback<IntBean> textCallback);

        void updates(String json, HttpCallback<HttpResult> textCallback);

        void delete(int pkid, HttpCallback<HttpResult> textCallback);

        void getExam(int pk_arrange, HttpCallback<ExamGotoBean> textCallback);
    }

}
