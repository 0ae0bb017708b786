/*
 * Lists one level of the course catalog in the shared knowledge row, filling a catalog entry and a
 * course differently. Each entry's isDictionary flag picks which fields fill the info text and the
 * image, and whether a status label shows. The list is kept non-null, and replacing or appending
 * does not notify, so callers refresh the adapter themselves. A tap hands the bound entry to the
 * listener, if one is set.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.bean.CourseCatalog;
import net.renvonia.haoyixue.ecp.android.utils.ImageLoaderUtils;

/** The rows of a catalog level: sub-catalogs, then courses. */
public class KnowledgeAdapter extends RecyclerView.Adapter<KnowledgeRowHolder> {

    public interface OnItemClickListener {
        void itemClick(CourseCatalog catalog);
    }

    private final Context context;
    private List<CourseCatalog> list;
    private OnItemClickListener listener;

    public KnowledgeAdapter(Context context, List<CourseCatalog> list) {
        this.context = context;
        // A null list becomes an empty one, so counting and binding need no null checks.
        this.list = list == null ? new ArrayList<CourseCatalog>() : list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setCourseList(List<CourseCatalog> list) {
        this.list = list == null ? new ArrayList<CourseCatalog>() : list;
    }

    /**
     * Appends without notifying; a null argument throws from addAll.
     */
    public void addCourseList(List<CourseCatalog> more) {
        list.addAll(more);
    }

    @Override
    public KnowledgeRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return KnowledgeRowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(KnowledgeRowHolder holder, int position) {
        final CourseCatalog catalog = list.get(position);
        holder.name.setText(catalog.getName());
        if (catalog.isDictionary()) {
            // A catalog's info counts its courses, e.g. contain 12 gives 共12门课程, and its image
            // comes from img_url.
            holder.info.setText("共" + catalog.getContain() + "门课程");
            ImageLoaderUtils.loadImage(context, catalog.getImg_url(), holder.image, R.drawable.default_cover);
            // Catalog rows never show the label; hiding it here also clears one left on a recycled
            // course row.
            holder.label.setVisibility(View.GONE);
        } else {
            holder.info.setText("观看 " + catalog.getWatchCount() + "  点赞 " + catalog.getThumbnailsCount());
            // Course rows load their image from url, not img_url.
            ImageLoaderUtils.loadImage(context, catalog.getUrl(), holder.image, R.drawable.default_cover);
            // Finished outranks compulsory, so a course that is both shows 已学习 in the finish
            // colour; the newlines in the text stack the characters vertically on the label.
            if (catalog.isFinished() || catalog.isForce()) {
                holder.label.setVisibility(View.VISIBLE);
                holder.label.setText(catalog.isFinished() ? "已\n学\n习" : "必\n修");
                holder.label.setBackgroundColorWithTriangle(context.getResources().getColor(
                        catalog.isFinished() ? R.color.green_finish : R.color.c5_1));
            } else {
                // A course that is neither finished nor compulsory hides the label, so a recycled
                // row does not keep an old one.
                holder.label.setVisibility(View.GONE);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.itemClick(catalog);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
