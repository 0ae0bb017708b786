package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.bean.PracticBeanManage;
import net.renvonia.haoyixue.ecp.android.utils.DoubleTrans;

/** The students of an exam with their status and score. */
public class ExamStudentAdapter extends RecyclerView.Adapter<ExamStudentAdapter.ViewHolder> {
    private Context context;
    private List<PracticBeanManage.DataBean.RecordListBean> list;

    /** The label of a status code of the exam management filters. */
    public static String statusName(String status) {
        switch (String.valueOf(status)) {
            case "unanswer": return "未答题";
            case "answering": return "答题中";
            case "complete": return "已交卷";
            case "quit": return "已退出";
            case "finish": return "已结束";
            default: return "";
        }
    }

    public ExamStudentAdapter(Context context, List<PracticBeanManage.DataBean.RecordListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exam_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final PracticBeanManage.DataBean.RecordListBean bean = list.get(position);
        holder.title.setText(bean.getPsnname() + "（" + bean.getUsername() + "）");
        holder.info.setText(statusName(bean.getStatus()) + "  成绩：" + DoubleTrans.doubleTrans(bean.getScore()) + "分  "
                + bean.getCorp_name() + "," + bean.getCode_name());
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
