/*
 * Shows a student ranking where rank comes only from list order: position 0 is rank 1. The first
 * row gets a red rank badge and a visible mark; all others get an orange badge and hidden mark.
 * Each row also shows name, username, finished course and exam counts, points and a circular
 * avatar. The adapter does no sorting, so the list must arrive already ordered.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.bean.StudentReport;
import net.renvonia.haoyixue.ecp.android.utils.ImageLoaderUtils;
import net.renvonia.haoyixue.ecp.android.widget.CircularImageView;

public class StuReportAdapter extends RecyclerView.Adapter<StuReportAdapter.ViewHolder> {

    Context context;
    List<StudentReport.DataBean.PersonPageBean.RecordListBean> list;

    public StuReportAdapter(Context context, List<StudentReport.DataBean.PersonPageBean.RecordListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_student_report_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StudentReport.DataBean.PersonPageBean.RecordListBean bean = list.get(position);
        holder.name.setText(bean.getPsnname());
        holder.introduce.setText(bean.getUsername());
        // Rank is position plus one, so position 0 shows "1" and position 4 shows "5".
        holder.ranking.setText(String.valueOf(position + 1));
        int draw;
        // Chosen on every bind because recycled rows would otherwise keep the red badge of the
        // first row.
        if (position == 0) {
            draw = R.drawable.shape_5_corner_red;
        } else {
            draw = R.drawable.shape_5_corner_orange;
        }
        holder.ranking.setBackgroundResource(draw);
        // String.valueOf is required: setText with a bare int would be read as a string resource
        // id.
        holder.finishCourseCount.setText(String.valueOf(bean.getCourse_count()));
        holder.finishTestCount.setText(String.valueOf(bean.getExam_count()));
        holder.testPoint.setText(String.valueOf(bean.getPoint()));
        // Both branches set visibility so a recycled first row does not leave the mark showing
        // elsewhere.
        if (position == 0) {
            holder.mark.setVisibility(View.VISIBLE);
        } else {
            holder.mark.setVisibility(View.GONE);
        }
        // R.mipmap.avartar_male is passed to the loader together with the student's image URL.
        ImageLoaderUtils.loadCircleImageIntoCircle(context, bean.getImg_url(), R.mipmap.avartar_male, holder.headImag);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * ButterKnife.bind fills these package-visible fields, including the circular avatar view and
     * mark frame, from the row view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_imag)
        CircularImageView headImag;
        @BindView(R.id.ranking)
        TextView ranking;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.introduce)
        TextView introduce;
        @BindView(R.id.finish_course_count)
        TextView finishCourseCount;
        @BindView(R.id.finish_test_count)
        TextView finishTestCount;
        @BindView(R.id.test_point)
        TextView testPoint;
        @BindView(R.id.mark)
        FrameLayout mark;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
