/*
 * Lists the points a member received, one row each in the item_group_point layout, showing the
 * point name with its date and the points as a whole number. The caller's list is read by position
 * and is not copied, so it must not be null.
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
import net.renvonia.haoyixue.ecp.android.bean.StudentDetail;
import net.renvonia.haoyixue.ecp.android.utils.Utils;

/** The points a member was given: name, date and points. */
public class DetailpointAdapter extends RecyclerView.Adapter<DetailpointAdapter.ViewHolder> {
    /**
     * Used only to get the inflater for new rows.
     */
    Context context;
    List<StudentDetail.DataBean.PointsBean> list;
    boolean ifcan;
    int pk_person;

    public DetailpointAdapter(Context context, List<StudentDetail.DataBean.PointsBean> list, boolean ifcan, int pk_person) {
        this.context = context;
        this.list = list;
        this.ifcan = ifcan;
        this.pk_person = pk_person;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_point, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StudentDetail.DataBean.PointsBean item = list.get(position);
        // The point name and the date from Utils.getdate are separated by two spaces.
        holder.name.setText(item.getPoint_name() + "  " + Utils.getdate(item.getPoint_time()));
        // The cast drops any fraction by truncating toward zero: if getPoint returns 4.9, the row
        // shows "4分", and -2.5 shows as "-2分".
        holder.point.setText((int) item.getPoint() + "分");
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
