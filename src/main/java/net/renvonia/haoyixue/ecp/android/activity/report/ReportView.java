package net.renvonia.haoyixue.ecp.android.activity.report;

/** What both report screens show while their pages load. */
public interface ReportView {
    void showErrorToast(String msg);

    void showLoading();

    void hideLoading();

    void showRefreshing();

    void hideRefreshing();

    void showLoadMoreLoading();

    void showLoadMoreComplete();

    void showLoadMoreError();

    void showLoadMoreNoMoreData();
}
