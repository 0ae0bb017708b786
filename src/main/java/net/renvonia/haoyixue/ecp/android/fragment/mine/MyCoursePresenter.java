/*
 * Loads course pages from the server for the contract view. loadRefresh fetches a page, replaces
 * recordList and hands it to the view; loadMore fetches the next page and appends it to
 * recordList, so the view always receives the whole list gathered so far. Each call builds a new
 * ApiService, runs the request on an IO thread and delivers the result on the main thread. detach
 * nulls the view, after which every callback does nothing.
 */
package net.renvonia.haoyixue.ecp.android.fragment.mine;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.bean.Course;
import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.bean.HomeTypeFive;
import net.renvonia.haoyixue.ecp.android.net.ApiService;
import net.renvonia.haoyixue.ecp.android.net.RetrofitFactory;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

public class MyCoursePresenter implements MyCourseContract.Presenter {

    /** Seeded with the cached list the view shows, so a load-more after a failed refresh adds to it. */
    List<HomeTypeFive> recordList;
    private MyCourseContract.View view;

    public MyCoursePresenter(MyCourseContract.View view){
        this.view = view;
    }

    @Override
    public void loadRefresh(final boolean isFirstTime, String _p,String functionName) {
        //开始加载数据的状态
        view.showLoading();

        // Puts the load-more footer back to its completed state before the refresh starts.
        view.showLoadMoreComplete();

        ApiService apiService = RetrofitFactory.createRetrofit().create(ApiService.class);
        Observable<DXHttpResult<Course>> observable = apiService.getMyCourse(functionName,_p);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DXHttpResult<Course>>() {
                    @Override
                    public void accept(DXHttpResult<Course> courseDetailDXHttpResult) throws Exception {
                        // The response can arrive after detach, so the view is checked before use.
                        if (view != null) {
                            view.hideLoading();
                            Course bean = courseDetailDXHttpResult.getResultBean();
                            // An unsuccessful response calls showError, which the fragment
                            // suppresses when it shows cache, and also toasts the server message.
                            if (bean.isSuccessful()){
                                Course.DataBean data = bean.getData();
                                List<HomeTypeFive> list = data.getRecordList();
                                // A null or empty page shows the empty view and leaves recordList
                                // as it was.
                                if (null == list || list.size() == 0){
                                    view.showEmpty();
                                }else {
                                    //存储当前返回的数据
                                    recordList = list;
                                    view.showContent(data.getCurrentPage(),list);
                                }
                            } else {
                                view.showError();
                                ToastUtil.showMessage(bean.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.hideLoading();
                            // Only the first load shows the error view; a failed pull-down refresh
                            // toasts the exception message and keeps the current rows.
                            if(isFirstTime){
                                view.showError();
                            }else {
                                ToastUtil.showMessage(throwable.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    public void loadMore(String _p,String functionName) {
        view.showLoadMoreLoading();

        ApiService apiService = RetrofitFactory.createRetrofit().create(ApiService.class);
        Observable<DXHttpResult<Course>> observable = apiService.getMyCourse(functionName,_p);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DXHttpResult<Course>>() {
            @Override
            public void accept(DXHttpResult<Course> courseDetailDXHttpResult) throws Exception {
                if (view != null) {
                    Course bean = courseDetailDXHttpResult.getResultBean();
                    if (bean.isSuccessful()){
                        Course.DataBean data = bean.getData();
                        List<HomeTypeFive> list = data.getRecordList();
                        // An empty page means no more data; recordList and the view's page token
                        // stay unchanged, so the next pull-up asks for the same page again.
                        if (null == list || list.size() == 0){
                            view.showLoadMoreNoData();
                        }else {
                            //加载更多时，数据需要叠加
                            recordList.addAll(list);
                            view.showContent(data.getCurrentPage(),recordList);
                            view.showLoadMoreComplete();
                        }
                    } else {
                        // Both an unsuccessful response and a thrown error show the load-more
                        // error footer, without a toast.
                        view.showLoadMoreError();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view != null) {
                    view.showLoadMoreError();
                }
            }
        });
    }

    /**
     * Clears recordList in place, which also empties any view list that is the same object.
     */
    public void detach(){
        view = null;
        if (null != recordList){
            recordList.clear();
        }
        recordList = null;
    }

}
