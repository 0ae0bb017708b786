/*
 * Connects the chat screen to a ChatModel that it creates itself. Each action forwards its
 * arguments to the model along with an anonymous HttpCallback, and that callback switches the
 * view's loading or refresh state and then shows messages or an error toast. The view reference is
 * the only shared state. detach clears it, and every callback checks it for null first, so a reply
 * that arrives after detach is dropped.
 */
package net.renvonia.haoyixue.ecp.android.activity.Chat;

import java.io.File;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.bean.Message;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;

public class ChatPresenter implements ChatContract.Presenter {

    private ChatContract.View view;
    private ChatContract.Model model;

    /**
     * The model is not injected; each presenter builds its own ChatModel.
     */
    public ChatPresenter(ChatContract.View view) {
        this.view = view;
        model = new ChatModel();
    }

    @Override
    public void loadData(int pkid) {
        view.showLoading();
        model.loadData(new HttpCallback<Message>() {
            @Override
            public void onSuccess(Message result) {
                if (view != null) {
                    view.hideLoading();
                    // The false flag passed with a network result is used the same way by the
                    // load-more and refresh paths below.
                    view.showMessageData(result,false);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view != null) {
                    view.hideLoading();
                    view.showErrorView();
                    view.showErrorToast(e.getMessage());
                }
            }
        },pkid);
    }

    @Override
    public void loadMoreData(long time, int pkid) {
        // Paging shows the refresh indicator rather than the loading mask. On failure it leaves
        // the error view alone and only shows a toast.
        view.showRefresh();
        model.loadMoreData(new HttpCallback<Message>() {
            @Override
            public void onSuccess(Message result) {
                if (view != null) {
                    view.hideRefresh();
                    view.showMoreMessage(result,false);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view != null) {
                    view.hideRefresh();
                    view.showErrorToast(e.getMessage());
                }
            }
        },time,pkid);
    }

    @Override
    public void loadRefreshData(long time,int pkid) {
        // Refresh shows no indicator of its own, so success only updates the messages and failure
        // only shows a toast.
        model.loadRefreshData(new HttpCallback<Message>() {
            @Override
            public void onSuccess(Message result) {
                if (view != null) {
                    view.showReshreshMessage(result,false);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view != null) {
                    view.showErrorToast(e.getMessage());
                }
            }
        },time,pkid);
    }

    @Override
    public void sendMessageData(long time, String text,int pkid) {
        // A successful send changes nothing on the view; only failures are reported, using the
        // exception's message.
        model.sendTextMessage(new HttpCallback<Message>() {
            @Override
            public void onSuccess(Message result) {
                if (view != null) {

                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view != null) {
                    view.showErrorToast(e.getMessage());
                }
            }
        },time,text,pkid);
    }

    @Override
    public void sendSurveyMessageData(long time, String json, int pk_survey_log,int pk_chatroom) {
        // The model receives pk_chatroom before pk_survey_log, the reverse of this method's
        // parameter order, so keep the two in step when either signature changes.
        model.sendSurveyMessageData(time, json, pk_chatroom, pk_survey_log, new HttpCallback<Message>() {
            @Override
            public void onSuccess(Message result) {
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
    public void sendVideoData(long time, String path,int pkid) {
        model.sendVideoMessage(new HttpCallback<Message>() {
            @Override
            public void onSuccess(Message result) {
                if (view != null) {
                    // Only the success path hides the loading mask, which this method does not
                    // show itself. A failure leaves the mask as it is and only shows a toast.
                    view.hideLoading();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view != null) {
                    view.showErrorToast(e.getMessage());
                }
            }
        },time,path,pkid);
    }

    @Override
    public void sendImageMessage(List<File> list, int pkid, int pk_chatroom, long timess) {
        view.showLoading();
        // The callback is raw-typed, so the result arrives as an Object and is ignored. Both
        // outcomes hide the mask shown just above and show a fixed text instead of the exception
        // message.
        model.sendImageMessage(list,pkid,pk_chatroom,timess,new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
              if (view != null) {
                  view.hideLoading();
                  view.showErrorToast("发送图片成功");
              }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view != null) {
                    view.hideLoading();
                    view.showErrorToast("发送图片失败");
                }

            }
        });
    }

    @Override
    public void addworkshop(String jsonstring) {
        // The HttpResult of a successful call is ignored; only failures reach the view.
        model.addworkshop(jsonstring, new HttpCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {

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
    public void detach() {
        // loadData and loadMoreData must not be called after this, because they call the view
        // before any null check.
        view = null;
    }

}
