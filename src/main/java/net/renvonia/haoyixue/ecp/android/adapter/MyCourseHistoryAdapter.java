/*
 * Lists the user's courses in the shared knowledge row, showing either view and like counts or the
 * last study time. showLastOpenTime picks the info line for every row and does not notify, so set
 * it before the list shows or refresh afterwards. Each row always shows a status label built from
 * the finished value, and a tap hands only the course pkid to the listener.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.bean.HomeTypeFive;
import net.renvonia.haoyixue.ecp.android.utils.ImageLoaderUtils;

/** The rows of my courses / my history. */
public class MyCourseHistoryAdapter extends RecyclerView.Adapter<KnowledgeRowHolder> {

    public interface OnItemClickListener {
        void itemClick(int pkid);
    }

    private final Context context;
    private List<HomeTypeFive> list;
    private OnItemClickListener listener;
    /**
     * False by default, which shows the counts.
     */
    private boolean showLastOpenTime;

    public MyCourseHistoryAdapter(Context context, List<HomeTypeFive> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setShowLastOpenTime(boolean showLastOpenTime) {
        this.showLastOpenTime = showLastOpenTime;
    }

    public void setCourseList(List<HomeTypeFive> list) {
        // Replaces the list and redraws all rows; a null list shows no rows.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public KnowledgeRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return KnowledgeRowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(KnowledgeRowHolder holder, int position) {
        final HomeTypeFive course = list.get(position);
        holder.name.setText(course.getCourseName());
        // For example, the history view shows 上次学习 followed by the time, and the other view shows
        // 观看 10  点赞 3.
        holder.info.setText(showLastOpenTime ? "上次学习 " + course.getLastOpenTime()
                : "观看 " + course.getReadCount() + "  点赞 " + course.getThumbupCount());
        ImageLoaderUtils.loadImage(context, course.getCoverImage(), holder.image, R.drawable.default_cover);
        holder.label.setVisibility(View.VISIBLE);
        // Only values above 1 count as learned, so 0 and 1 both read 未完成; the newlines stack the
        // characters vertically.
        holder.label.setText(course.getFinished() > 1 ? "已\n学\n习" : "未\n完\n成");
        // The colour uses the same test as the text, so the two always agree.
        holder.label.setBackgroundColorWithTriangle(context.getResources().getColor(
                course.getFinished() > 1 ? R.color.green_finish : R.color.knowledge_unfinished));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.itemClick(course.getPkid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }
}
