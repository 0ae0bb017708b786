/*
 * Defines the two sides of the news list. The list screen implements View, which receives the
 * outcomes of a first load, a refresh and a load-more. The presenter implements Presenter, which
 * takes the refresh, load-more and article requests.
 */
package net.renvonia.haoyixue.ecp.android.fragment.news;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.bean.NewsContent;
import net.renvonia.haoyixue.ecp.android.bean.NewsContentnew;

/** The news list: what the presenter asks of the list and what the list asks of the presenter. */
public interface NewsListContract {

    interface View {
        void showEmpty();

        void showError();

        void showContent(int currentPage, List<NewsContent.DataBean.RecordListBean> recordList);

        /**
         * Like showContent, but also carries the catalog list from the NewsContentnew response.
         */
        void showContents(int currentPage, List<NewsContent.DataBean.RecordListBean> recordList,
                          List<NewsContentnew.DataBean.ArticleCatalogsBean> cataloglist);

        /**
         * Together with hideLoading, this brackets a refresh; the four load-more methods below
         * report the states of the footer at the end of the list.
         */
        void showLoading();

        void hideLoading();

        void showLoadMoreLoading();

        void showLoadMoreError();

        void showLoadMoreNoData();

        void showLoadMoreComplete();
    }

    interface Presenter {
        /**
         * The plain, "s" and Role variants each come as a refresh and a load-more pair, and the
         * Role pair also takes a codeid.
         */
        void loadRefresh(boolean isFirstTime, String _p, long pkid);

        void loadRefreshs(boolean isFirstTime, String _p, long pkid);

        void loadRoleRefreshs(boolean isFirstTime, String _p, long pkid, String codeid);

        void updateArticleStatus(int pkid);

        void addArticleCount(int pkid);

        void loadMore(String _p, long pkid);

        void loadMores(String _p, long pkid);

        void loadRoleMores(String _p, long pkid, String codeid);

        void loadArticle(String _p, long pkid);
    }
}
