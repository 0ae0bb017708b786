/*
 * A home page list of exams with two modes chosen at construction: mode 2 shows the question
 * count, and any other mode shows the start and end dates. A tap on a row's layout passes seven
 * exam fields and the position to one optional listener, so the receiver has what it needs without
 * looking the exam up.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.bean.ExamBean;
import net.renvonia.haoyixue.ecp.android.utils.Utils;

/** The home page's tests and surveys (mode 1) or practice papers (mode 2). */
public class HomeQuestionAdapter extends RecyclerView.Adapter<HomeQuestionAdapter.ViewHolder> {

    public interface ItemClickListener {
        /**
         * Arguments arrive in this order: exam_status, arrange_name, intro, pkid, exam_type,
         * timeof_end, pk_paper and the row position.
         */
        void onClick(int status, String name, String tishi, int pkid, int type, long examtime, int pk_paper, int position);
    }

    private final Context context;
    /**
     * The caller's list, not a copy; it may be null, which getItemCount treats as empty.
     */
    private final List<ExamBean> exams;
    /**
     * Only the value 2 changes behaviour; every other value gets the time layout.
     */
    private final int mode;
    private ItemClickListener listener;

    public HomeQuestionAdapter(Context context, List<ExamBean> exams, int mode) {
        this.context = context;
        this.exams = exams;
        this.mode = mode;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_question, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ExamBean exam = exams.get(position);
        holder.name.setText(exam.getArrange_name());
        // For example, an exam with 20 questions shows "共20题" in mode 2, while mode 1 or 0 would
        // show its dates instead.
        if (mode == 2) {
            holder.time.setText("共" + exam.getQuestion_count() + "题");
        } else {
            holder.time.setText(Utils.getdate(exam.getTimeof_start()) + " - " + Utils.getdate(exam.getTimeof_end()));
        }
        // The listener is on the layout view inside the row, so a tap outside that view is not
        // reported.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The examtime argument receives timeof_end, the exam's end, and tishi
                    // receives the intro.
                    listener.onClick(exam.getExam_status(), exam.getArrange_name(), exam.getIntro(), exam.getPkid(), exam.getExam_type(),
                            exam.getTimeof_end(), exam.getPk_paper(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so bind never runs against a null list.
        return exams == null ? 0 : exams.size();
    }

    /**
     * Holds the layout, name and time views of item_home_question, found once per row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final View layout;
        final TextView name;
        final TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            name = (TextView) itemView.findViewById(R.id.name);
            time = (TextView) itemView.findViewById(R.id.time);
        }
    }
}
