/*
 * Shows an organization's header row followed by one row per unit. Position 0 binds the
 * ReportHeader with the organization's totals, and position n binds unit n-1 with its own totals.
 * A tap on a unit opens StudentReportActivity with that unit's name, figures and pkid. The header
 * is created once, so the selected period persists, and callers read it through getCurrentYear and
 * getCurrentMonth. setData only swaps the stored values, without notifying the RecyclerView.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.report.TimeChangedListener;
import net.renvonia.haoyixue.ecp.android.activity.report.student.StudentReportActivity;
import net.renvonia.haoyixue.ecp.android.bean.Train;

/** The continuing-education report: the organization's head row, then its units; a unit opens its student report. */
public class TrainingReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEAD = 0;
    private static final int UNIT = 1;

    Context context;
    Train.DataBean.OrganizationBean organization;
    List<Train.DataBean.OrglistBean.RecordListBean> list;
    /**
     * Built once and returned for every HEAD request, so its year and month state is kept across
     * rebinds.
     */
    ReportHeader header;

    public TrainingReportAdapter(Context context, Train.DataBean.OrganizationBean organization,
                                 List<Train.DataBean.OrglistBean.RecordListBean> list) {
        this.context = context;
        this.organization = organization;
        this.list = list;
        header = new ReportHeader(LayoutInflater.from(context).inflate(R.layout.layout_report_header, null));
    }

    public void setTimeChangeListener(TimeChangedListener listener) {
        header.listener = listener;
    }

    /**
     * Bound on the next rebind. A null list is allowed and counted as empty.
     */
    public void setData(Train.DataBean.OrganizationBean organization, List<Train.DataBean.OrglistBean.RecordListBean> list) {
        this.organization = organization;
        this.list = list;
    }

    public int getCurrentYear() {
        return header.year;
    }

    public int getCurrentMonth() {
        return header.month;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEAD : UNIT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEAD) {
            return header;
        }
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is created. Unit
        // rows then look up their views by id on each bind instead of caching them.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_training_text, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            // The counts are made into strings by appending "". The header shows the learning rate
            // as the per value it receives.
            header.bind(organization.getName(), organization.getPer(), organization.getPsn_count() + "",
                    organization.getOnline_count() + "");
            return;
        }
        // Shifts past the header, so position 1 binds unit 0.
        final Train.DataBean.OrglistBean.RecordListBean unit = list.get(position - 1);
        ((TextView) holder.itemView.findViewById(R.id.tv_training_name)).setText(unit.getName());
        TextView info = holder.itemView.findViewById(R.id.tv_training_info);
        info.setText("总人数：" + unit.getPsn_count() + "  在线学习：" + unit.getOnline_count() + "  学习率：" + unit.getPer());
        // The info line is made visible on every bind of a unit row.
        info.setVisibility(View.VISIBLE);
        // Every figure is passed as a string, with pkid last after the same string conversion.
        holder.itemView.setOnClickListener(v -> StudentReportActivity.startActivity(context, unit.getName(), unit.getPer(),
                unit.getPsn_count() + "", unit.getOnline_count() + "", unit.getPkid() + ""));
    }

    @Override
    public int getItemCount() {
        // The header row is always counted, so a null or empty list still gives 1 item.
        return 1 + (list == null ? 0 : list.size());
    }
}
