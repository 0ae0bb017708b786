/*
 * Connects a catalog View to a KnowledgeShareModel. A full load always asks for the first page, a
 * load-more asks for the page the View supplies, and each callback turns the result into View
 * state. detach clears both references, so later calls do nothing and replies that arrive
 * afterwards are dropped.
 */
package net.renvonia.haoyixue.ecp.android.fragment.knowledge.catalog;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.bean.CourseCatalog;
import net.renvonia.haoyixue.ecp.android.net.HttpCallbackWithPage;

public class KnowledgeSharePresenter implements KnowledgeContract.Presenter {

    private KnowledgeContract.View view;
    private KnowledgeContract.Model model;

    public KnowledgeSharePresenter(KnowledgeContract.View view) {
        this.view = view;
        model = new KnowledgeShareModel();
    }

    @Override
    public void loadKnowledge(long pkid, String searchName, boolean isFirstTime) {
        if (model != null) {
            // A first load shows the activity mask; a refresh shows the swipe spinner and resets
            // the load-more state to complete.
            if (isFirstTime) {
                view.showLoading();
            } else {
                view.showRefreshView();
                view.showLoadMoreComplete();
            }
            model.loadKnowledge(pkid, searchName, "1.20", new HttpCallbackWithPage<List<CourseCatalog>>() {
                @Override
                public void onSuccess(int currentPage, List<CourseCatalog> result) {
                    if (view != null) {
                        view.hideLoading();
                        view.refreshComplete();
                        // The page is saved before the empty check, so even an empty first page
                        // makes load-more ask for the next page.
                        view.saveCurrentPage(currentPage);

                        if (result.size() == 0) {
                            view.showEmptyView();
                        } else {
                            view.showKnowledge(result, false);
                        }
                    }

                }

                @Override
                public void onFailed(Throwable e) {
                    if (view != null) {
                        view.refreshComplete();
                        view.hideLoading();
                        // Both indicators are cleared first because either one may be showing,
                        // depending on isFirstTime.
                        view.showErrorView(e);
                    }
                }
            });
        }
    }

    @Override
    public void loadMoreKnowledge(long pkid, String searchName, String page) {
        if (model != null) {
            view.showLoadMoreLoading();
            model.loadKnowledge(pkid, searchName, page, new HttpCallbackWithPage<List<CourseCatalog>>() {
                @Override
                public void onSuccess(int currentPage, List<CourseCatalog> result) {
                    if (view != null) {
                        view.saveCurrentPage(currentPage);
                        // An empty page ends paging, although the page number was already advanced
                        // above.
                        if (result.size() == 0) {
                            view.showLoadMoreNoMoreData();
                        } else {
                            view.showLoadMoreComplete();
                            view.addKnowledgeList(result);
                        }
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    if (view != null) {
                        // currentPage is left unchanged, so the next load-more asks for the same
                        // page again.
                        view.showLoadMoreError();
                    }
                }
            });
        }
    }

    public void detach(){
        view = null;
        model = null;
    }
}
