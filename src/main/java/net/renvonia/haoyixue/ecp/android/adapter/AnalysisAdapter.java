package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.bean.AnalysisBean;
import net.renvonia.haoyixue.ecp.android.utils.Utils;

/** A workshop's scheduled exams; a tap reports the row. */
public class AnalysisAdapter extends RecyclerView.Adapter<AnalysisAdapter.ViewHolder> {
    private Context context;
    private List<AnalysisBean.DataBean.SchedultExamBean> list;

    private onItemClick listener;

    public void setOnitemclick(onItemClick listener) {
        this.listener = listener;
    }

    public interface onItemClick {
        void onclick(int position);
    }

    public AnalysisAdapter(Context context, List<AnalysisBean.DataBean.SchedultExamBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exam_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final AnalysisBean.DataBean.SchedultExamBean bean = list.get(position);
        holder.title.setText(bean.getArrange_name());
        holder.info.setText(Utils.getdate(bean.getTimeof_start()) + " - " + Utils.getdate(bean.getTimeof_end()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onclick(position);
                }
            }
        });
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
