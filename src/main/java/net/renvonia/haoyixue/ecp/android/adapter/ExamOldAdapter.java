package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.oldexam.Test;
import net.renvonia.haoyixue.ecp.android.utils.DoubleTrans;

/** Past exams with their time and the person's score; a tap reports the row. */
public class ExamOldAdapter extends RecyclerView.Adapter<ExamOldAdapter.ViewHolder> {
    private Context context;
    private List<Test.DataBean> list;
    private OnItemClick listener;

    public ExamOldAdapter(Context context, List<Test.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClick(OnItemClick listener) {
        this.listener = listener;
    }

    public interface OnItemClick {
        void onclick(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exam_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Test.DataBean bean = list.get(position);
        holder.title.setText(bean.getTitle());
        holder.info.setText(bean.getStart_time() + " - " + bean.getEnd_time() + "  成绩：" + DoubleTrans.doubleTrans(bean.getScore()) + "分");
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
        TextView title, info;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_row_title);
            info = view.findViewById(R.id.tv_row_info);
        }
    }
}
