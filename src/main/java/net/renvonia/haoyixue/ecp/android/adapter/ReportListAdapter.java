/*
 * Shows one text row per report in the list given at construction. A tap hands that report's url
 * and name to the listener set through setOnItemClick_report. Rows use the item_training_text
 * layout and fill only its name view.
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
import net.renvonia.haoyixue.ecp.android.bean.ReportlistBean;

/** The report list: one row per report, a tap hands its address and name on. */
public class ReportListAdapter extends RecyclerView.Adapter<ReportListAdapter.ViewHolder> {

    Context context;
    /**
     * Read on each bind and count, so it is not copied and changes made to it are seen on the next
     * layout.
     */
    List<ReportlistBean.DataBean> list;
    onItemClick_report onItemClick_report;

    public ReportListAdapter(Context context, List<ReportlistBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClick_report(onItemClick_report onItemClick_report) {
        this.onItemClick_report = onItemClick_report;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching it lets the row take the RecyclerView's
        // layout params. RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_training_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so that the click lambda keeps the bean of this bind. A recycled holder gets a new
        // listener with its new bean.
        final ReportlistBean.DataBean bean = list.get(position);
        holder.name.setText(bean.getName());
        holder.itemView.setOnClickListener(v -> {
            // With no listener set, the tap is ignored.
            if (onItemClick_report != null) {
                onItemClick_report.onclick(bean.getUrl(), bean.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_training_name);
        }
    }

    public interface onItemClick_report {
        /**
         * replacename receives the report's name exactly as shown in the row.
         */
        void onclick(String url, String replacename);
    }
}
