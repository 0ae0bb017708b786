/*
 * Lists the students of an exam in ExamRowAdapter's rows: the name with the username in brackets,
 * then a status label, the score and two more fields from the record. statusName turns the five
 * status codes used by the exam management filters into labels, and any other value, null
 * included, into an empty string.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.bean.PracticBeanManage;
import net.renvonia.haoyixue.ecp.android.utils.DoubleTrans;

/** The students of an exam with their status and score. */
public class ExamStudentAdapter extends ExamRowAdapter<PracticBeanManage.DataBean.RecordListBean> {
    /** The label of a status code of the exam management filters. */
    public static String statusName(String status) {
        // String.valueOf turns null into "null", which matches no case, so a null status gets an
        // empty label instead of the NullPointerException that switching on null would throw.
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
        super(context, list);
    }

    @Override
    protected void bind(ViewHolder holder, final PracticBeanManage.DataBean.RecordListBean bean, final int position) {
        holder.title.setText(bean.getPsnname() + "（" + bean.getUsername() + "）");
        // With an unknown status, the label is empty and the line starts with the two spaces
        // before the score.
        holder.info.setText(statusName(bean.getStatus()) + "  成绩：" + DoubleTrans.doubleTrans(bean.getScore()) + "分  "
                + bean.getCorp_name() + "," + bean.getCode_name());
    }
}
