/*
 * Lists a paper's questions in the shared exam row with the correct answer and the user's answer.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.bean.SupplyQuestionListBean;

/** The questions of a paper with the right and the given answer. */
public class QuestionListAdapter extends ExamRowAdapter<SupplyQuestionListBean.DataBean> {
    public QuestionListAdapter(Context context, List<SupplyQuestionListBean.DataBean> list) {
        super(context, list);
    }

    @Override
    protected void bind(ViewHolder holder, final SupplyQuestionListBean.DataBean bean, final int position) {
        // Numbering starts at 1, so position 0 shows as 1. followed by the question.
        holder.title.setText((position + 1) + ". " + bean.getContent());
        // A null my_answer shows as 未答.
        holder.info.setText("正确答案：" + bean.getAnswer() + "  我的答案：" + (bean.getMy_answer() == null ? "未答" : bean.getMy_answer()));
    }
}
