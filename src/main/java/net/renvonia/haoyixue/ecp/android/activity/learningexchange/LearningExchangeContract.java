/*
 * Pairs the article list screen's callbacks with three presenter loads: a first load, a refresh
 * and a next page, each taking the page as a string. Results carry the current page number with
 * the records. Failures arrive as a BusiException toast or as error states.
 */
package net.renvonia.haoyixue.ecp.android.activity.learningexchange;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.bean.HomeTypeTwoAndThree;
import net.renvonia.haoyixue.ecp.android.exception.BusiException;

public interface LearningExchangeContract {

    interface View {
        void showLoading();

        void hideLoading();

        void refreshing();

        void refreshComplete();

        void showErrorView();

        void showLoadMoreLoading();

        void showLoadMoreErrorView();

        void showLoadMoreComplete();

        void showLoadMoreNoMoreData();

        void addLoadMoreData(int currentPage, List<HomeTypeTwoAndThree> articles);

        void showErrorToast(BusiException e);

        void showListView(int currentPage, List<HomeTypeTwoAndThree> articles);
    }

    /**
     * All three loads take the same page argument; they differ only in how the screen is told
     * about the result.
     */
    interface Presenter {
        void loadData(String page);

        void refreshData(String page);

        void loadMore(String page);

        /**
         * Lets the screen stop receiving callbacks once it goes away.
         */
        void detach();
    }
}
