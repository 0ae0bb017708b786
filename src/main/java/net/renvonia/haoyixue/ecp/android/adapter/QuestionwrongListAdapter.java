package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.bean.QustionWrongBean;

/** The wrong questions; the row's delete button reports its position. */
public class QuestionwrongListAdapter extends RecyclerView.Adapter<QuestionwrongListAdapter.ViewHolder> {
    private Context context;
    private List<QustionWrongBean.DataBean> list;

    private onItemwrongClick listener;

    public void setLinster(onItemwrongClick listener) {
        this.listener = listener;
    }

    public interface onItemwrongClick {
        void click(int position);
    }

    public QuestionwrongListAdapter(Context context, List<QustionWrongBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exam_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final QustionWrongBean.DataBean bean = list.get(position);
        holder.title.setText((position + 1) + ". " + bean.getContent());
        holder.info.setText("正确答案：" + bean.getAnswer() + "  我的答案：" + bean.getMy_answer());
        holder.action.setVisibility(View.VISIBLE);
        holder.action.setText("删除");
        holder.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(position);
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
