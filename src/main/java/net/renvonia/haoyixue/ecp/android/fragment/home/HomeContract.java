/*
 * Declares the three roles of the home screen's model-view-presenter split. Model runs each
 * request and reports through an HttpCallback. Presenter exposes the same actions without
 * callbacks and turns results into View calls. View shows loading state, home data, domains and
 * errors. detach lets the presenter drop its View before responses arrive.
 */
package net.renvonia.haoyixue.ecp.android.fragment.home;

import net.renvonia.haoyixue.ecp.android.bean.DomainsBean;
import net.renvonia.haoyixue.ecp.android.bean.Home;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;

public interface HomeContract {
    interface Model {
        void loadData(String pkDomain, HttpCallback<Home> callback);
        void getDomins(String pkDomain, HttpCallback<DomainsBean> callback);
        void updateArticleStatus(int id, HttpCallback<HttpResult> callback);
        void addArticleCount(int id, HttpCallback<HttpResult> callback);
        void checkData(String pkDomain, HttpCallback<Home> callback);
        void addEbookHistory(int id, final HttpCallback<HttpResult> callback);
    }

    interface View {
        void showLoading();
        void hideLoading();
        /**
         * isCache tells the view where the Home came from; HomePresenter's loadData always passes
         * false.
         */
        void showHomeData(Home result, boolean isCache);
        void showDominData(DomainsBean bean);
        void showErrorToast(String msg);
        void showErrorView();
        void showCheckData(Home result);
    }

    interface Presenter {
        void loadData(String pkDomain);
        void getDomins(String pkDomain);
        void updateArticleStatus(int id);
        void addArticleCount(int id);
        void checkData(String pkDomain);
        void addEbookHistory(int id);
        void detach();
    }
}
