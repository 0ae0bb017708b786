/*
 * Lists the arrangements of one schedule section as text rows, each showing its type, name and
 * start and end times. A tap opens TraindateInforActivity for that arrangement, carrying its
 * pk_arrange and the adapter's quanxian value as extras. A null list shows no rows.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.trainInformation.TraindateInforActivity;
import net.renvonia.haoyixue.ecp.android.bean.TraindateBean;
import net.renvonia.haoyixue.ecp.android.utils.Utils;

/** A schedule section's arrangements; a tap opens the arrangement's detail. */
public class TraindateAdapter extends RecyclerView.Adapter<TraindateAdapter.ViewHolder> {

    Context context;
    List<TraindateBean.DataBean.RecordListBean.WorkshopSchedulesBean> list;
    /**
     * Passed through unchanged to the detail screen under the extra "quanxian".
     */
    int quanxian;

    public TraindateAdapter(Context context, List<TraindateBean.DataBean.RecordListBean.WorkshopSchedulesBean> list, int quanxian) {
        this.context = context;
        this.list = list;
        this.quanxian = quanxian;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The rows reuse item_training_text, the layout that also holds the info line shown below.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_training_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TraindateBean.DataBean.RecordListBean.WorkshopSchedulesBean bean = list.get(position);
        // The type is bracketed before the name, for example "[type] name".
        holder.name.setText("[" + bean.getArrange_type() + "] " + bean.getArrange_name());
        // Start and end are each formatted by the app's Utils.getdate and joined with " - ".
        holder.info.setText(Utils.getdate(bean.getTimeof_start()) + " - " + Utils.getdate(bean.getTimeof_end()));
        holder.info.setVisibility(View.VISIBLE);
        // The bean is final, so each tap opens the arrangement bound to that row at that time.
        holder.itemView.setOnClickListener(v -> {
            Intent it = new Intent(context, TraindateInforActivity.class);
            it.putExtra("pk_arrange", bean.getPk_arrange());
            it.putExtra("quanxian", quanxian);
            context.startActivity(it);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView info;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_training_name);
            info = view.findViewById(R.id.tv_training_info);
        }
    }
}
