/*
 * Defines the three roles for paging a course catalog: the View drives a Presenter, and the
 * Presenter calls the Model and maps the Model's page-aware callback onto the View's loading,
 * refresh, load-more, empty and error states.
 */
package net.renvonia.haoyixue.ecp.android.fragment.knowledge.catalog;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.bean.CourseCatalog;
import net.renvonia.haoyixue.ecp.android.net.HttpCallbackWithPage;

public interface KnowledgeContract {

    interface Model {

        /**
         * The part of page before the dot is the page number, e.g. "1.20" for the first page; the
         * callback receives the page number the server reports.
         */
        void loadKnowledge(long pkid, String searchName, String page, HttpCallbackWithPage<List<CourseCatalog>> callback);

    }

    interface View {

        void showKnowledge(List<CourseCatalog> list, boolean isHttpCache);

        void showErrorView(Throwable e);

        void showEmptyView();

        void showLoading();

        void hideLoading();

        void showRefreshView();

        void refreshComplete();

        void showLoadMoreLoading();

        void showLoadMoreComplete();

        void showLoadMoreError();

        void showLoadMoreNoMoreData();

        void addKnowledgeList(List<CourseCatalog> list);

        void saveCurrentPage(int currentPage);
    }

    interface Presenter {

        void loadKnowledge(long pkid, String searchString, boolean isFirstTime);

        void loadMoreKnowledge(long pkid, String searchName, String page);
    }

}
