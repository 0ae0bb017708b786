package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.bean.ClassManagent;

/** The members of a class with their role. */
public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.ViewHolder> {
    private Context context;
    private List<ClassManagent.DataBean.ChatMembersBeanX> list;

    public MemberAdapter(Context context, List<ClassManagent.DataBean.ChatMembersBeanX> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exam_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ClassManagent.DataBean.ChatMembersBeanX bean = list.get(position);
        holder.title.setText(bean.getNickname());
        int role = bean.getMember_role();
        holder.info.setText(role == 5 ? "班主任" : role == 4 ? "群主" : role == 3 ? "讲师" : role == 2 ? "机器人" : "学员");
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
