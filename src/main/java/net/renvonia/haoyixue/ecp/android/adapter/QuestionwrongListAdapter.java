/*
 * Fills each wrong-question row of the shared ExamRowAdapter layout with a numbered question, the
 * correct answer beside the user's answer, and a delete action. A tap on that action passes the
 * row's position to the listener set through setLinster. Without a listener the tap does nothing.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.bean.QustionWrongBean;

/** The wrong questions; the row's delete button reports its position. */
public class QuestionwrongListAdapter extends ExamRowAdapter<QustionWrongBean.DataBean> {
    /**
     * Optional. It is set after construction and checked on every tap, so it may be set or
     * replaced at any time.
     */
    private onItemwrongClick listener;

    public void setLinster(onItemwrongClick listener) {
        this.listener = listener;
    }

    public interface onItemwrongClick {
        void click(int position);
    }

    public QuestionwrongListAdapter(Context context, List<QustionWrongBean.DataBean> list) {
        super(context, list);
    }

    @Override
    protected void bind(ViewHolder holder, final QustionWrongBean.DataBean bean, final int position) {
        // Positions are 0-based, so the row at position 0 reads "1. " followed by the question
        // content.
        holder.title.setText((position + 1) + ". " + bean.getContent());
        holder.info.setText("正确答案：" + bean.getAnswer() + "  我的答案：" + bean.getMy_answer());
        // The action view is made visible and relabelled on every bind, so each bound row shows
        // the delete button.
        holder.action.setVisibility(View.VISIBLE);
        holder.action.setText("删除");
        holder.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position reported is the one captured when the row was bound.
                    listener.click(position);
                }
            }
        });
    }
}
