/*
 * Connects the home screen's View to a HomeModel that it creates itself. Each action starts the
 * matching request, and when the callback fires on the main thread it turns the result into View
 * calls. loadData and getDomins show and hide a loading indicator around the request, while
 * checkData and the three id-based updates run without one. Every callback first checks that view
 * is still set, since detach may clear it before the response arrives.
 */
package net.renvonia.haoyixue.ecp.android.fragment.home;

import net.renvonia.haoyixue.ecp.android.bean.DomainsBean;
import net.renvonia.haoyixue.ecp.android.bean.Home;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;

public class HomePresenter implements HomeContract.Presenter {

    /**
     * Cleared by detach; callbacks read it when they run, not when the request started.
     */
    private HomeContract.View view;
    private HomeContract.Model model;

    public HomePresenter(HomeContract.View view) {
        this.view = view;
        this.model = new HomeModel();
    }

    @Override
    public void loadData(String pkDomain) {
        view.showLoading();
        model.loadData(pkDomain, new HttpCallback<Home>() {
            @Override
            public void onSuccess(Home result) {
                if (view != null) {
                    view.hideLoading();
                    // false is passed as isCache because this Home came straight from the request.
                    view.showHomeData(result, false);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view != null) {
                    view.hideLoading();
                    // On failure, both the error view and a toast with the Throwable's message are
                    // shown; for an unsuccessful Home, that message is the one HomeModel copied
                    // from it.
                    view.showErrorView();
                    view.showErrorToast(e.getMessage());
                }
            }
        });
    }

    @Override
    public void checkData(String pkDomain) {
        // Goes through model.loadData, the same getHome request, but shows no loading indicator
        // and hands the result to showCheckData instead of showHomeData.
        model.loadData(pkDomain, new HttpCallback<Home>() {
            @Override
            public void onSuccess(Home result) {
                if (view != null) {
                    view.showCheckData(result);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view != null) {
                    view.showErrorView();
                    view.showErrorToast(e.getMessage());
                }
            }
        });
    }

    @Override
    public void getDomins(String pkDomain) {
        view.showLoading();
        model.getDomins(pkDomain, new HttpCallback<DomainsBean>() {
            @Override
            public void onSuccess(DomainsBean result) {
                if (view != null) {
                    view.hideLoading();
                    // HomeModel forwards the domains bean unchecked, so its status is tested here,
                    // and a failed one gets a fixed toast message instead of its own.
                    if (result.isSuccessful()) {
                        view.showDominData(result);
                    } else {
                        view.showErrorToast("获取数据失败");
                    }
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view != null) {
                    view.hideLoading();
                    view.showErrorToast(e.getMessage());
                }
            }
        });
    }

    @Override
    public void updateArticleStatus(int id) {
        model.updateArticleStatus(id, new HttpCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                // Success is silent; only a non-null bean that reports failure shows its message.
                if (view != null && result != null && !result.isSuccessful()) {
                    view.showErrorToast(result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view != null) {
                    view.showErrorToast(e.getMessage());
                }
            }
        });
    }

    @Override
    public void addArticleCount(int id) {
        model.addArticleCount(id, new HttpCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                if (view != null && result != null && !result.isSuccessful()) {
                    view.showErrorToast(result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view != null) {
                    view.showErrorToast(e.getMessage());
                }
            }
        });
    }

    @Override
    public void addEbookHistory(int id) {
        model.addEbookHistory(id, new HttpCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                // A failed result shows a toast only when it carries a message.
                if (view != null && !result.isSuccessful() && result.getMessage() != null) {
                    view.showErrorToast(result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view != null) {
                    view.showErrorToast(e.getMessage());
                }
            }
        });
    }

    /**
     * Only the view reference is cleared; requests already sent still complete and their callbacks
     * still run, with no view to show on.
     */
    @Override
    public void detach() {
        this.view = null;
    }
}
