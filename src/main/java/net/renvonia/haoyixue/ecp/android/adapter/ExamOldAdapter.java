/*
 * Shows past exams in ExamRowAdapter's rows: the title, then the start and end times as given, and
 * the score formatted by DoubleTrans.doubleTrans. A tap reports the row's position to a listener
 * if one is set.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.activity.oldexam.Test;
import net.renvonia.haoyixue.ecp.android.utils.DoubleTrans;

/** Past exams with their time and the person's score; a tap reports the row. */
public class ExamOldAdapter extends ExamRowAdapter<Test.DataBean> {
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private OnItemClick listener;

    public void setOnItemClick(OnItemClick listener) {
        this.listener = listener;
    }

    public interface OnItemClick {
        void onclick(int position);
    }

    public ExamOldAdapter(Context context, List<Test.DataBean> list) {
        super(context, list);
    }

    @Override
    protected void bind(ViewHolder holder, final Test.DataBean bean, final int position) {
        holder.title.setText(bean.getTitle());
        // Start and end times are printed as the bean gives them, not through Utils.getdate, so
        // their format is whatever the data holds.
        holder.info.setText(bean.getStart_time() + " - " + bean.getEnd_time() + "  成绩：" + DoubleTrans.doubleTrans(bean.getScore()) + "分");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the position given to bind for this row.
                    listener.onclick(position);
                }
            }
        });
    }
}
