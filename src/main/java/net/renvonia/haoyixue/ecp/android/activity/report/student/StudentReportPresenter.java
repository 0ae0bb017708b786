/*
 * Adapts ReportPresenter to the student report. It names the request to send, tells the base class
 * where the rows and the page count sit in a StudentReport, and says how to hand a page to the
 * view. The contract's initData, refreshData, loadMore and detach are inherited from
 * ReportPresenter.
 */
package net.renvonia.haoyixue.ecp.android.activity.report.student;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import net.renvonia.haoyixue.ecp.android.activity.report.ReportPresenter;
import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.bean.StudentReport;
import net.renvonia.haoyixue.ecp.android.net.Requests;
import net.renvonia.haoyixue.ecp.android.net.RxCalls;

public class StudentReportPresenter extends ReportPresenter<StudentReport, StudentReport.DataBean.PersonPageBean.RecordListBean>
        implements StudentReportContract.Presenter {

    public StudentReportPresenter(StudentReportContract.View view) {
        super(view);
    }

    @Override
    protected Observable<DXHttpResult<StudentReport>> call(Map<String, String> param) {
        return RxCalls.api().getStudentReport(param);
    }

    @Override
    protected List<StudentReport.DataBean.PersonPageBean.RecordListBean> rowsOf(StudentReport result) {
        // Reads the rows from data.personPage.recordList; a null data or person page throws
        // NullPointerException here.
        return result.getData().getPersonPage().getRecordList();
    }

    @Override
    protected int pageCountOf(StudentReport result) {
        return result.getData().getPersonPage().getPageCount();
    }

    @Override
    protected void show(int page, StudentReport result, List<StudentReport.DataBean.PersonPageBean.RecordListBean> rows) {
        ((StudentReportContract.View) view).showStudentData(page, rows, result.getData());
    }
}
