/*
 * Lists a group's point items, one row each in the item_group_point layout shared with
 * DetailpointAdapter, showing the item name and its points as a whole number. The caller's list is
 * read by position and must not be null.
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
import net.renvonia.haoyixue.ecp.android.bean.MembersUser;

/** A group's point items: name and points. */
public class GroupPoingAdapter extends RecyclerView.Adapter<GroupPoingAdapter.ViewHolder> {
    /**
     * Used only to get the inflater for new rows.
     */
    Context context;
    List<MembersUser.DataBean.PointsBean> list;
    boolean ifcan;
    int pk_chatgroup;

    public GroupPoingAdapter(Context context, List<MembersUser.DataBean.PointsBean> list, boolean ifcan, int pk_chatgroup) {
        this.context = context;
        this.list = list;
        this.ifcan = ifcan;
        this.pk_chatgroup = pk_chatgroup;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_point, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Shows the name only, with no date, unlike DetailpointAdapter.
        holder.name.setText(list.get(position).getPoint_name());
        // The cast truncates toward zero: if getPoint returns 3.5, the row shows "3分".
        holder.point.setText((int) list.get(position).getPoint() + "分");
    }

    @Override
    public int getItemCount() {
        // There is no null check; the list passed to the constructor must exist.
        return list.size();
    }

    /**
     * Holds the name and value views of item_group_point.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView point;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.point_name);
            point = (TextView) itemView.findViewById(R.id.point_value);
        }
    }
}
