package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.bean.ClassManagent;

/** The members of a class with their role. */
public class MemberAdapter extends ExamRowAdapter<ClassManagent.DataBean.ChatMembersBeanX> {
    public MemberAdapter(Context context, List<ClassManagent.DataBean.ChatMembersBeanX> list) {
        super(context, list);
    }

    @Override
    protected void bind(ViewHolder holder, final ClassManagent.DataBean.ChatMembersBeanX bean, final int position) {
        holder.title.setText(bean.getNickname());
        int role = bean.getMember_role();
        holder.info.setText(role == 5 ? "班主任" : role == 4 ? "群主" : role == 3 ? "讲师" : role == 2 ? "机器人" : "学员");
    }
}
