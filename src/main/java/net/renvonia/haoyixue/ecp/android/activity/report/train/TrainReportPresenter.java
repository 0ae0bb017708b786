/*
 * Adapts ReportPresenter to the training report. The request is getTrainReport, the rows and page
 * count come from data.orglist, and each page goes to the view with data.organization. Loading,
 * refreshing, paging and detach are inherited from ReportPresenter.
 */
package net.renvonia.haoyixue.ecp.android.activity.report.train;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import net.renvonia.haoyixue.ecp.android.activity.report.ReportPresenter;
import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.bean.Train;
import net.renvonia.haoyixue.ecp.android.net.Requests;
import net.renvonia.haoyixue.ecp.android.net.RxCalls;

public class TrainReportPresenter extends ReportPresenter<Train, Train.DataBean.OrglistBean.RecordListBean>
        implements TrainReportContract.Presenter {

    public TrainReportPresenter(TrainReportContract.View view) {
        super(view);
    }

    @Override
    protected Observable<DXHttpResult<Train>> call(Map<String, String> param) {
        return RxCalls.api().getTrainReport(param);
    }

    @Override
    protected List<Train.DataBean.OrglistBean.RecordListBean> rowsOf(Train result) {
        // A null data or orglist throws NullPointerException here.
        return result.getData().getOrglist().getRecordList();
    }

    @Override
    protected int pageCountOf(Train result) {
        return result.getData().getOrglist().getPageCount();
    }

    /**
     * The cast holds because the constructor accepts only a TrainReportContract.View. The
     * organization is passed first and the rows last, the reverse of the student view's order.
     */
    @Override
    protected void show(int page, Train result, List<Train.DataBean.OrglistBean.RecordListBean> rows) {
        ((TrainReportContract.View) view).showTrainData(page, result.getData().getOrganization(), rows);
    }
}
