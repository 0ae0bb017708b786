/*
 * Declares the survey set contract. The presenter loads settings, searches by text and saves a
 * string map. The view gets settings, search results, a success notice, error toasts and the mask.
 */
package net.renvonia.haoyixue.ecp.android.activity.surveyset;

import java.util.Map;

import net.renvonia.haoyixue.ecp.android.bean.SearchExamBean;
import net.renvonia.haoyixue.ecp.android.bean.SurveySetBean;

public interface SurveySetContract {
    interface View {
        void showloading();

        void hideloading();

        void showSuccess();

        void showErrorToast(String msg);

        void showData(SurveySetBean result);

        void showSearchData(SearchExamBean result);
    }

    interface Presenter {
        void getData();

        void searchData(String text);

        void saveData(Map<String, String> parm);

        void detach();
    }
}
