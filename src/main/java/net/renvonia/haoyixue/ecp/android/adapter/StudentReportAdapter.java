/*
 * Lists a unit's students under one header row. Position 0 is the ReportHeader and positions from
 * 1 on are delegated to a StuReportAdapter with the index shifted down by one. The header is built
 * once, so its selected year and month live as long as this adapter, and callers read them through
 * getCurrentYear and getCurrentMonth. The setters and setData only replace stored values; none of
 * them notifies the RecyclerView.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.report.TimeChangedListener;
import net.renvonia.haoyixue.ecp.android.bean.StudentReport;

/** A unit's student report: the unit's head row, then its students ranked as StuReportAdapter draws them. */
public class StudentReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only two view types exist: position 0 is HEAD and every other position is STUDENT.
     */
    private static final int HEAD = 0;
    private static final int STUDENT = 1;

    Context context;
    String unitName;
    String onlinePercent;
    String psnCount;
    String onlineCount;
    int pkid;
    /**
     * The delegate that creates and binds the student rows. This adapter only maps positions onto
     * it.
     */
    StuReportAdapter rows;
    /**
     * A single holder, returned each time a HEAD view is requested, so the period the user picked
     * survives rebinding.
     */
    ReportHeader header;

    public StudentReportAdapter(Context context, String unitName, List<StudentReport.DataBean.PersonPageBean.RecordListBean> list,
                                String onlinePercent, String psnCount, String onlineCount, int pkid) {
        this.context = context;
        this.unitName = unitName;
        this.onlinePercent = onlinePercent;
        this.psnCount = psnCount;
        this.onlineCount = onlineCount;
        this.pkid = pkid;
        rows = new StuReportAdapter(context, list);
        // No parent is passed, so the header view is inflated without layout params from a parent.
        header = new ReportHeader(LayoutInflater.from(context).inflate(R.layout.layout_report_header, null));
    }

    /**
     * The listener is stored on the header, which calls it with the new year and month after each
     * prev, next or whole-year tap.
     */
    public void setTimeChangeListener(TimeChangedListener listener) {
        header.listener = listener;
    }

    /**
     * Replaces the delegate with one over the new list. getItemCount then follows the new size,
     * but the list on screen updates only after the RecyclerView is notified.
     */
    public void setData(List<StudentReport.DataBean.PersonPageBean.RecordListBean> list) {
        rows = new StuReportAdapter(context, list);
    }

    public void setOnlineCount(String onlineCount) {
        this.onlineCount = onlineCount;
    }

    public void setOnlinePercent(String onlinePercent) {
        this.onlinePercent = onlinePercent;
    }

    public void setPsnCount(String psnCount) {
        this.psnCount = psnCount;
    }

    /**
     * Returns the header's selected period. A month of 0 from getCurrentMonth means the whole
     * year.
     */
    public int getCurrentYear() {
        return header.year;
    }

    public int getCurrentMonth() {
        return header.month;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEAD : STUDENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A student row is created by the delegate and receives this adapter's viewType, 1.
        return viewType == HEAD ? header : rows.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            header.bind(unitName, onlinePercent, psnCount, onlineCount);
        } else {
            // The cast holds because every non-zero position has type STUDENT, whose holders come
            // from the delegate. Position 1 binds student 0.
            rows.onBindViewHolder((StuReportAdapter.ViewHolder) holder, position - 1);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 5 students give 6 items, and an empty list still shows the header.
        return 1 + rows.getItemCount();
    }
}
