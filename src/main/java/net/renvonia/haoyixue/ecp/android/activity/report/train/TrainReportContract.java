/*
 * Declares the two sides of the training report screen. The presenter loads, refreshes and pages
 * with string-map parameters. The view gets a page of records together with the response's
 * organization bean.
 */
package net.renvonia.haoyixue.ecp.android.activity.report.train;

import java.util.List;
import java.util.Map;

import net.renvonia.haoyixue.ecp.android.activity.report.ReportView;
import net.renvonia.haoyixue.ecp.android.bean.Train;

public interface TrainReportContract {
    interface View extends ReportView {
        void showTrainData(int page, Train.DataBean.OrganizationBean organization,
                           List<Train.DataBean.OrglistBean.RecordListBean> list);
    }

    interface Presenter {
        void initData(Map<String, String> param);

        void refreshData(Map<String, String> param);

        void loadMore(Map<String, String> param);

        void detach();
    }
}
