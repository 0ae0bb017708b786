/*
 * Mediates between the question-search screen and QuestionSearchModel. It creates its own Model
 * and holds the View passed to the constructor. Each action starts a Model request, and its
 * callback hides the loading indicator and reports the data or the error. Every callback first
 * checks that the View is still set, since detach may clear it while a request is in flight.
 * Callbacks run on the thread the Model delivers on, which for the Retrofit calls is the main
 * thread.
 */
package net.renvonia.haoyixue.ecp.android.activity.QuestionSearch;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.bean.IntBean;
import net.renvonia.haoyixue.ecp.android.bean.PracticExamBean;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;

public class QuestionSearchPresenter implements QuestionSearchContract.Presenter {
    private QuestionSearchContract.View view;

    private QuestionSearchContract.Model model;


    /**
     * The Model is built here instead of being passed in, so each presenter owns its own
     * QuestionSearchModel.
     */
    public QuestionSearchPresenter(QuestionSearchContract.View view) {
        this.view = view;
        this.model = new QuestionSearchModel();
    }

    @Override
    public void loadData(int pk_paper) {
        view.showloading();
        model.loadData(pk_paper, new HttpCallback<PracticExamBean>() {
            @Override
            public void onSuccess(PracticExamBean result) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                if (result.isSuccessful()) {
                    view.showData(result);
                } else {
                    // The fixed fallback text covers both a null message and an empty one; for
                    // example, getMessage() returning "" shows the fallback, not a blank error.
                    if (result.getMessage() == null || result.getMessage().equals("")) {
                        view.showErroMessage("获取数据失败");
                    } else {
                        view.showErroMessage(result.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                // On failure, the Throwable's message is passed to the View as it is.
                view.showErroMessage(e.getMessage());
            }
        });
    }

    @Override
    public void loadExamData(int pk_paper) {
        view.showloading();
        model.loadExamData(pk_paper, new HttpCallback<PracticExamBean>() {
            @Override
            public void onSuccess(PracticExamBean result) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                if (result.isSuccessful()) {
                    view.showData(result);
                } else {
                    if (result.getMessage() == null || result.getMessage().equals("")) {
                        view.showErroMessage("获取数据失败");
                    } else {
                        view.showErroMessage(result.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                view.showErroMessage(e.getMessage());
            }
        });
    }

    @Override
    public void loadSurveyData(int pk_paper) {
        view.showloading();
        model.loadSurveyData(pk_paper, new HttpCallback<PracticExamBean>() {
            @Override
            public void onSuccess(PracticExamBean result) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                if (result.isSuccessful()) {
                    view.showData(result);
                } else {
                    if (result.getMessage() == null || result.getMessage().equals("")) {
                        view.showErroMessage("获取数据失败");
                    } else {
                        view.showErroMessage(result.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                view.showErroMessage(e.getMessage());
            }
        });

    }

    @Override
    public void loadNewSurveyData(int type) {
        view.showloading();
        model.loadNewSurveyData(type, new HttpCallback<PracticExamBean>() {
            @Override
            public void onSuccess(PracticExamBean result) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                if (result.isSuccessful()) {
                    view.showData(result);
                } else {
                    if (result.getMessage() == null || result.getMessage().equals("")) {
                        view.showErroMessage("获取数据失败");
                    } else {
                        view.showErroMessage(result.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                view.showErroMessage(e.getMessage());
            }
        });

    }

    @Override
    public void postPhoto(List<File> photos, int pkid) {
        view.showloading();
        model.postPhoto(photos, pkid, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                view.showPostSuccess();
            }

            @Override
            public void onFailed(Throwable e) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                view.showErroMessage(e.getMessage());
            }
        });

    }

    @Override
    public void checkCode(String code) {
        view.showloading();
        model.checkCode(code, new HttpCallback<IntBean>() {
            @Override
            public void onSuccess(IntBean result) {
                if (view == null) {
                    return;
                }
                if (result.isSuccessful()) {
                    view.showCheckSuccess(result);
                } else {
                    view.hideloading();
                    view.showErroMessage("获取数据失败");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                view.showErroMessage(e.getMessage());
            }
        });
    }

    @Override
    public void logout(int pkid, String username) {
        model.logout(pkid, username, new BaseHttpRequestCallback() {

            @Override
            protected void onSuccess(Object o) {
                // super runs first in both overrides so the base callback's handling still happens
                // before the View is updated.
                super.onSuccess(o);
                if (view == null) {
                    return;
                }
                view.hideloading();
                view.showlogoutSuccess();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (view == null) {
                    return;
                }
                view.hideloading();
                view.showErroMessage(msg + "");
            }
        });
    }

    @Override
    public void postAward(HashMap<String, String> map) {
        model.postAward(map, new HttpCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                if (view == null) {
                    return;
                }
                if (result.isSuccessful()) {
                    view.showpostAwardSuccess();
                } else {
                    view.showErroMessage(result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view == null) {
                    return;
                }
                view.showErroMessage(e.getMessage());
            }
        });
    }

    @Override
    public void detach() {
        // Releases the View so the presenter stops holding the activity; callbacks that arrive
        // afterwards find it null and do nothing.
        if (view != null) {
            this.view = null;
        }

    }

}
