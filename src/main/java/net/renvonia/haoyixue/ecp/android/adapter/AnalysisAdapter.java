/*
 * Lists a workshop's scheduled exams in ExamRowAdapter's rows, each showing the arrangement name
 * and its start and end dates. A tap reports the row's position to a listener if one is set; the
 * caller maps that position back to its own list.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.bean.AnalysisBean;
import net.renvonia.haoyixue.ecp.android.utils.Utils;

/** A workshop's scheduled exams; a tap reports the row. */
public class AnalysisAdapter extends ExamRowAdapter<AnalysisBean.DataBean.SchedultExamBean> {
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private onItemClick listener;

    public void setOnitemclick(onItemClick listener) {
        this.listener = listener;
    }

    public interface onItemClick {
        void onclick(int position);
    }

    public AnalysisAdapter(Context context, List<AnalysisBean.DataBean.SchedultExamBean> list) {
        super(context, list);
    }

    @Override
    protected void bind(ViewHolder holder, final AnalysisBean.DataBean.SchedultExamBean bean, final int position) {
        holder.title.setText(bean.getArrange_name());
        // Both ends go through Utils.getdate, giving a line of the form "start - end".
        holder.info.setText(Utils.getdate(bean.getTimeof_start()) + " - " + Utils.getdate(bean.getTimeof_end()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // This is the position given to bind when the row was last bound.
                    listener.onclick(position);
                }
            }
        });
    }
}
