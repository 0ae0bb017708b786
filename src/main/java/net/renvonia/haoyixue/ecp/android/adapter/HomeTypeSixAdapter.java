package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.bean.HomeTypeSix;

/** Workshops with their rank, points and members. */
public class HomeTypeSixAdapter extends RecyclerView.Adapter<HomeTypeSixAdapter.ViewHolder> {
    private Context context;
    private List<HomeTypeSix> list;

    public HomeTypeSixAdapter(Context context, List<HomeTypeSix> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exam_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final HomeTypeSix bean = list.get(position);
        holder.title.setText(bean.getWorkshop_name());
        holder.info.setText("第" + bean.getRank() + "名  积分：" + bean.getPoint() + "  成员：" + bean.getMember_count());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, info, action;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_row_title);
            info = view.findViewById(R.id.tv_row_info);
            action = view.findViewById(R.id.tv_row_action);
        }
    }
}
