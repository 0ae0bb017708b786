/*
 * Shows a class's groups numbered from 1 in list order, with points and member count; the
 * numbering follows whatever order the list already has.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.bean.ClassManagent;

/** The groups of a class in order of points. */
public class GroupRankAdapter extends ExamRowAdapter<ClassManagent.DataBean.GroupsBean> {
    public GroupRankAdapter(Context context, List<ClassManagent.DataBean.GroupsBean> list) {
        super(context, list);
    }

    @Override
    protected void bind(ViewHolder holder, final ClassManagent.DataBean.GroupsBean bean, final int position) {
        // The number is the position plus one, so the first row reads "1. " followed by the group
        // name.
        holder.title.setText((position + 1) + ". " + bean.getGroup_name());
        holder.info.setText("积分：" + bean.getPoints() + "  人数：" + bean.getMember_count());
    }
}
