/*
 * Shows a workshop's attendance records, one per row in the item_training_text layout, with the
 * record title and a line of date and sign-in count. A tap passes the row's position to an
 * optional OnitemClicks callback. The adapter holds the caller's list itself rather than a copy,
 * so any change to that list appears only after the usual notify calls.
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
import net.renvonia.haoyixue.ecp.android.bean.AttendanceBean;
import net.renvonia.haoyixue.ecp.android.utils.Utils;

/** A workshop's attendance records; a tap hands the row's position on. */
public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.ViewHolder> {

    /**
     * Used only to get the inflater for new rows.
     */
    Context context;
    /**
     * The caller's list, read by position on each bind; it must not be null, because getItemCount
     * calls size on it.
     */
    List<AttendanceBean.DataBean.RecordListBean> list;
    /**
     * Optional; while it is null, taps are ignored.
     */
    OnitemClicks onitemClicks;

    public AttendanceAdapter(Context context, List<AttendanceBean.DataBean.RecordListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnitemClicks(OnitemClicks onitemClicks) {
        this.onitemClicks = onitemClicks;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the item_training_text layout, whose two text views this adapter fills.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_training_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AttendanceBean.DataBean.RecordListBean bean = list.get(position);
        holder.name.setText(bean.getTitle());
        // Joins the formatted ts, two spaces and the sign-in count; a record with sign_count 12
        // ends in "签到12人".
        holder.info.setText(Utils.getdate(bean.getTs()) + "  签到" + bean.getSign_count() + "人");
        // Set visible on every bind, so each row shows its info line whatever the view's state was
        // before.
        holder.info.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (onitemClicks != null) {
                // Passes the position captured at bind time.
                onitemClicks.click(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Unlike ExamRowAdapter, there is no null check here.
        return list.size();
    }

    /**
     * Holds the name and info views of item_training_text, found once per row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView info;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_training_name);
            info = view.findViewById(R.id.tv_training_info);
        }
    }

    public interface OnitemClicks {
        void click(int position);
    }
}
