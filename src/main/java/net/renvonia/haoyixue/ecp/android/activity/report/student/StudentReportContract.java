/*
 * Declares the two sides of the student report screen. The presenter loads, refreshes and pages
 * with string-map parameters. The view receives one page of person records.
 */
package net.renvonia.haoyixue.ecp.android.activity.report.student;

import java.util.List;
import java.util.Map;

import net.renvonia.haoyixue.ecp.android.activity.report.ReportView;
import net.renvonia.haoyixue.ecp.android.bean.StudentReport;

public interface StudentReportContract {
    interface View extends ReportView {
        /**
         * dataBean is the response's whole data part, which also holds the person page the list
         * was taken from.
         */
        void showStudentData(int page, List<StudentReport.DataBean.PersonPageBean.RecordListBean> list,
                             StudentReport.DataBean dataBean);
    }

    interface Presenter {
        void initData(Map<String, String> param);

        void refreshData(Map<String, String> param);

        void loadMore(Map<String, String> param);

        void detach();
    }
}
