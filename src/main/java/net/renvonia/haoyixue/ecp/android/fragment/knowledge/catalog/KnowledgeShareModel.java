/*
 * Fetches one page of a course catalog through Retrofit and flattens the reply into a single
 * CourseCatalog list. loadKnowledge builds the query map, runs the request on the io scheduler and
 * delivers the result on the Android main thread to the callback. recombinationCourse puts
 * sub-catalog entries, marked as dictionaries, ahead of the course entries. A reply that the
 * server marks unsuccessful reaches the callback's onFailed, the same as a transport error.
 */
package net.renvonia.haoyixue.ecp.android.fragment.knowledge.catalog;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renvonia.haoyixue.ecp.android.bean.CourseCatalog;
import net.renvonia.haoyixue.ecp.android.bean.CourseCategory;
import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.net.ApiService;
import net.renvonia.haoyixue.ecp.android.net.HttpCallbackWithPage;
import net.renvonia.haoyixue.ecp.android.net.RetrofitFactory;

import retrofit2.Retrofit;

public class KnowledgeShareModel implements KnowledgeContract.Model {

    @Override
    public void loadKnowledge(long pkid, String searchName, final String page, final HttpCallbackWithPage<List<CourseCatalog>> callback) {

        Map<String, String> param = new HashMap<>();
        // A pkid of zero or less sends no catalog filter, and empty search text sends no name
        // filter.
        if (pkid > 0) {
            param.put("pk_catalog", String.valueOf(pkid));
        }

        if (!TextUtils.isEmpty(searchName)) {
            param.put("pname", searchName);
        }

        // The page string is sent unchanged, e.g. "1.20" from a full load.
        param.put("_p", page);

        Retrofit retrofit = RetrofitFactory.createRetrofit();
        ApiService apiService = retrofit.create(ApiService.class);
        Observable<DXHttpResult<CourseCategory>> observable = apiService.getCourseList(param);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DXHttpResult<CourseCategory>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DXHttpResult<CourseCategory> courseCategoryDXHttpResult) {
                        CourseCategory resultBean = courseCategoryDXHttpResult.getResultBean();
                        boolean successful = resultBean.isSuccessful();
                        if (successful) {
                            List<CourseCatalog> courseCatalogs = recombinationCourse(resultBean, page);
                            // Passes on the page number the server reports, which the presenter
                            // hands to saveCurrentPage.
                            callback.onSuccess(resultBean.getData().getCourses().getCurrentPage(), courseCatalogs);
                        } else {
                            // Sends the server's message through onError, so a failed reply
                            // reaches callback.onFailed the same way a network error does.
                            onError(new Throwable(resultBean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private List<CourseCatalog> recombinationCourse(CourseCategory resultBean, String page) {
        CourseCategory.DataBean data = resultBean.getData();
        List<CourseCategory.DataBean.CatalogsBean> catalogs = data.getCatalogs();
        List<CourseCategory.DataBean.CoursesBean.RecordListBean> recordList = data.getCourses().getRecordList();

        // Sized for the courses only; the sub-catalog entries added on the first page grow the
        // list beyond that.
        List<CourseCatalog> list = new ArrayList<>(recordList.size());

        // Sub-catalogs are only listed on the first page
        if (page.startsWith("1.")) {
            for (CourseCategory.DataBean.CatalogsBean bean : catalogs) {
                CourseCatalog catalog = new CourseCatalog();
                catalog.setDictionary(true);
                catalog.setPkid(bean.getPkid());
                catalog.setName(bean.getCode_name());
                catalog.setContain(bean.getContain());
                // img_url is copied only when it is present; otherwise the CourseCatalog keeps its
                // own value.
                if (bean.getImg_url() != null) {
                    catalog.setImg_url(bean.getImg_url());
                }
                list.add(catalog);
            }
        }


        for (CourseCategory.DataBean.CoursesBean.RecordListBean bean : recordList) {
            CourseCatalog catalog = new CourseCatalog();
            catalog.setDictionary(false);
            catalog.setPkid(bean.getPkid());
            catalog.setName(bean.getCourse_name());
            catalog.setIntroduce(bean.getIntro());
            catalog.setUrl(bean.getImg_url());
            catalog.setReaded(bean.isReaded());
            catalog.setReg_state(bean.getReg_state());
            try {
                // forced may arrive as a boolean or as a number. When the cast fails, e.g. for a
                // numeric 1.0, the value's text is parsed as a double and truncated, so any value
                // from 1 up to below 2 means true. A null also fails the cast and ends as false.
                boolean force = (boolean) bean.getForced();
                catalog.setForce(force);
            } catch (Exception e) {
                if (bean.getForced() != null) {
                    double douforce = Double.valueOf(bean.getForced().toString());
                    catalog.setForce((int) douforce == 1 ? true : false);
                } else {
                    catalog.setForce(false);
                }
            }
            // A reg_state of 2 marks the course as finished.
            catalog.setFinished(bean.getReg_state() == 2);
            catalog.setThumbnailsCount(bean.getThumbup_count());
            catalog.setWatchCount(bean.getRead_count());
            list.add(catalog);
        }
        return list;
    }


}
