/*
 * Shows one practice record per person: name, username, company with code name, and a line summing
 * up attempt count and highest, lowest and average scores. Row taps go to an optional
 * ItemClickListener with the bound position. addData appends a further batch into the same list
 * and redraws every row.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Calendar;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.bean.PracticBeanManage;

public class PracticeExamAdapter extends RecyclerView.Adapter<PracticeExamAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference and grown in place by addData, so it has to be a mutable list and the
     * caller's own list grows with it.
     */
    private List<PracticBeanManage.DataBean.RecordListBean> list;
    /**
     * Optional; while null, row taps do nothing.
     */
    private ItemClickListener listener;

    public PracticeExamAdapter(Context context, List<PracticBeanManage.DataBean.RecordListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exam_manage, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The summary text is plain concatenation, so times 3, max 90, min 60 and average 75 read
        // as 练习3次,最高90分，最低60分，平均75分.
        PracticBeanManage.DataBean.RecordListBean recordListBean = list.get(position);

        //考次，最高分，最低分，平均分
        holder.tvStatusTime.setText("练习" + recordListBean.getTimes() + "次,最高" + recordListBean.getMax_score() + "分，" + "最低" + recordListBean.getMin_score() + "分，"
                + "平均" + recordListBean.getAvg_socre() + "分");
        holder.tvNameExam.setText(recordListBean.getPsnname());

        holder.tvExamType.setText(recordListBean.getUsername());
        // String concatenation prints a null corp or code name as the word "null".
        holder.tvCompany.setText(recordListBean.getCorp_name() + "," + recordListBean.getCode_name());
        holder.linear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guard lets the adapter work with no listener set.
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * ButterKnife.bind assigns these package-visible fields from the inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_status_time)
        TextView tvStatusTime;
        @BindView(R.id.tv_name_exam)
        TextView tvNameExam;
        @BindView(R.id.tv_exam_type)
        TextView tvExamType;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.linear_all)
        View linear_all;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void setTVColor(String text, String target, TextView tv) {
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        int bstart = text.indexOf(target);
        int bend = bstart + target.length();
        style.setSpan(new ForegroundColorSpan(Color.BLUE), bstart, bend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE   //设置颜色
        );
        tv.setText(style);
    }

    private String gettimestring(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DATE);
        int minint = calendar.get(Calendar.HOUR_OF_DAY);
        int seale = calendar.get(Calendar.MINUTE);
        String times = month + "月" + date + "日" + minint + ":" + seale;
        return times;

    }

    public interface ItemClickListener {
        void onClick(int position);
    }

    /**
     * Appends after the existing rows; notifyDataSetChanged rebinds all rows, not only the new
     * ones.
     */
    public void addData(List<PracticBeanManage.DataBean.RecordListBean> lists) {
        list.addAll(lists);
        notifyDataSetChanged();
    }
}
