/*
 * Connects the e-book list View to EbookListModel, which it creates itself. The two list loads
 * show a loading mask, always hide it when any reply arrives, and then sort the result into
 * showing the list, showing the server's message, or showing a fixed fallback text. History writes
 * run without a mask. addHistory only reports failures that carry a message or an exception, while
 * a successful deleteHistory asks the View to reload. detach clears the View reference once the
 * screen is gone, and replies that arrive after it are dropped.
 */
package net.renvonia.haoyixue.ecp.android.activity.ebooklist;

import net.renvonia.haoyixue.ecp.android.bean.EpubDataBean;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;

public class EbookListPresenter implements EbookListContract.Presenter {
    EbookListContract.View view;
    EbookListContract.Model model;

    public EbookListPresenter(EbookListContract.View view) {
        this.view = view;
        this.model = new EbookListModel();
    }

    @Override
    public void getAllData(String num, String searchTest) {
        // The mask goes up before the request, and both onSuccess and onFailed hide it first, so
        // it never outlives a reply.
        view.showloading();
        model.getAllData(num, searchTest, new HttpCallback<EpubDataBean>() {
            @Override
            public void onSuccess(EpubDataBean result) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                // Three cases: a successful result shows the list; a failed result with a message
                // shows that message; a failed result with a null message shows the fixed fallback
                // text.
                if (result.isSuccessful()) {
                    view.showEbookList(result);
                } else if (result.getMessage() != null) {
                    view.showErrorToast(result.getMessage());
                } else {
                    view.showErrorToast("服务出现点小问题");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                // Shows the exception's own message unchanged, which may be null.
                view.showErrorToast(e.getMessage());
            }
        });
    }

    @Override
    public void getMyData(String num, String searchTest) {
        view.showloading();
        model.getMyData(num, searchTest, new HttpCallback<EpubDataBean>() {
            @Override
            public void onSuccess(EpubDataBean result) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                if (result.isSuccessful()) {
                    view.showEbookList(result);
                } else if (result.getMessage() != null) {
                    view.showErrorToast(result.getMessage());
                } else {
                    view.showErrorToast("服务出现点小问题");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                view.showErrorToast(e.getMessage());
            }

        });
    }

    @Override
    public void addHistory(int pkid) {
        // Runs silently: no mask is shown, success produces no visible change, and a failed result
        // whose message is null shows nothing.
        model.addHistory(pkid, new HttpCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                if (view == null) {
                    return;
                }
                if (!result.isSuccessful()) {
                    if (result.getMessage() != null) {
                        view.showErrorToast(result.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view == null) {
                    return;
                }
                view.showErrorToast(e.getMessage());
            }
        });
    }

    @Override
    public void deleteHistory(int pkid) {
        model.deleteHistory(pkid, new HttpCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                if (view == null) {
                    return;
                }
                // On success the View reloads its current tab through showDeleteSuccess; a failed
                // result with a null message shows nothing.
                if (result.isSuccessful()) {
                    view.showDeleteSuccess();
                } else if (result.getMessage() != null) {
                    view.showErrorToast(result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view == null) {
                    return;
                }
                view.showErrorToast(e.getMessage());
            }
        });
    }

    @Override
    public void detach() {
        // After this, the presenter no longer references the activity.
        if (view != null) {
            view = null;
        }
    }
}
