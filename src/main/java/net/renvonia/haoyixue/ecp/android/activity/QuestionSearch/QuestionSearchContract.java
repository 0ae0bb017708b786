/*
 * Declares the three roles of the question-search screen. The Model performs network calls and
 * reports through callbacks. The Presenter turns screen actions into Model calls, and results into
 * View calls. The View shows loading state, data, errors and the outcome of each action.
 */
package net.renvonia.haoyixue.ecp.android.activity.QuestionSearch;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.bean.IntBean;
import net.renvonia.haoyixue.ecp.android.bean.PracticExamBean;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;

public interface QuestionSearchContract {

    /**
     * Each method starts an asynchronous request and returns at once; the result or the failure
     * arrives later through the callback argument.
     */
    interface Model {
        void loadData(int id,HttpCallback<PracticExamBean> practicExamBeanHttpCallback);

        void loadExamData(int id,HttpCallback<PracticExamBean> practicExamBeanHttpCallback);

        void loadSurveyData(int id,HttpCallback<PracticExamBean> practicExamBeanHttpCallback);

        void loadNewSurveyData(int id,HttpCallback<PracticExamBean> practicExamBeanHttpCallback);

        void postPhoto(List<File> photos,int pkid,HttpCallback httpResultHttpCallback);

        void logout(int pkid, String username, BaseHttpRequestCallback baseHttpRequestCallback);

        void postAward(HashMap<String,String> map,HttpCallback<HttpResult> httpResultHttpCallback);

        void checkCode(String username, HttpCallback<IntBean> httpCallback);

    }

    /**
     * Screen operations the Presenter invokes when a request starts, succeeds or fails; showData
     * and showCheckSuccess receive the loaded bean.
     */
    interface View {
        void showloading();

        void hideloading();

        void showErroMessage(String msg);

        void showData(PracticExamBean practicExamBean);

        void showPostSuccess();

        void showlogoutSuccess();

        void showpostAwardSuccess();

        void showCheckSuccess(IntBean intBean);
    }

    /**
     * One method per screen action, mirroring the Model without callbacks; detach ends the
     * presenter's link to the View.
     */
    interface Presenter {
        void loadData(int id);

        void loadExamData(int id);

        void loadSurveyData(int id);

        void loadNewSurveyData(int id);

        void postPhoto(List<File> photos,int pkid);

        void logout(int pkid,String username);

        void postAward(HashMap<String,String> map);

        void detach();

        void checkCode(String username);

    }

}
