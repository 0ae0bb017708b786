/*
 * Defines the two sides of the course-list screen: the presenter runs refresh and load-more
 * requests for a named server function and a page token, and the view shows loading, content,
 * empty and error states.
 */
package net.renvonia.haoyixue.ecp.android.fragment.mine;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.bean.HomeTypeFive;

public interface MyCourseContract {

    interface View{

        void showEmpty();

        void showError();

        void showContent(int currentPage, List<HomeTypeFive> recordList);

        void showLoading();

        void hideLoading();

        void showLoadMoreLoading();

        void showLoadMoreError();

        void showLoadMoreNoData();

        void showLoadMoreComplete();

    }

    interface Presenter{

        void loadRefresh(boolean isFirstTime,String _p,String functionName);

        void loadMore(String _p,String functionName);

    }
}
