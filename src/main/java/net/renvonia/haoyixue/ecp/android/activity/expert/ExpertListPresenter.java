/*
 * Fetches the expert categories on an io thread and shows them on the main thread through the
 * ExpertStudioContract view: an error view when the request fails or the result is unsuccessful,
 * an empty view when no categories come back, otherwise the normal view with the list. detach
 * nulls the view, and both callbacks check for null before touching it.
 */
package net.renvonia.haoyixue.ecp.android.activity.expert;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import net.renvonia.haoyixue.ecp.android.activity.studio.ExpertStudioContract;
import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.bean.ExpertType;
import net.renvonia.haoyixue.ecp.android.net.ApiService;
import net.renvonia.haoyixue.ecp.android.net.RetrofitFactory;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

/** Loads the expert categories. */
public class ExpertListPresenter implements ExpertStudioContract.Presenter {

    private ExpertStudioContract.View view;

    public ExpertListPresenter(ExpertStudioContract.View view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.showLoading();
        RetrofitFactory.createRetrofit().create(ApiService.class).getExpertTypes()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DXHttpResult<ExpertType>>() {
                    @Override
                    public void accept(DXHttpResult<ExpertType> result) {
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        ExpertType bean = result.getResultBean();
                        // An unsuccessful result shows its message as a toast as well as the error
                        // view.
                        if (!bean.isSuccessful()) {
                            ToastUtil.showMessage(bean.getMessage());
                            view.showErrorView();
                        } else if (bean.getData() == null || bean.getData().isEmpty()) {
                            view.showEmptyView();
                        } else {
                            // A copy is handed to the view, so later changes to it do not touch
                            // the result bean.
                            view.showNormalView(new ArrayList<>(bean.getData()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // A failed request gives no toast, only the error view.
                        if (view != null) {
                            view.hideLoading();
                            view.showErrorView();
                        }
                    }
                });
    }

    @Override
    public void detach() {
        view = null;
    }
}
