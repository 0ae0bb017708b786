/*
 * Single-choice list of exam names with a checkbox image per row. tag holds the selected position,
 * with -1 meaning none. A tap reports the position to the listener, records it in tag and redraws
 * every row so the old check clears and the new one shows. notify swaps in a new list but leaves
 * tag as it was.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.bean.SearchExamBean;

public class SearchExamAdapter extends RecyclerView.Adapter<SearchExamAdapter.ViewHolder> {

    Context context;
    List<SearchExamBean.DataBean> list;
    onItemseachClick lisnter;
    /**
     * Stores an index, not an item, so after notify replaces the list the same index stays
     * checked.
     */
    int tag = -1;

    public SearchExamAdapter(Context context, List<SearchExamBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setLisnter(onItemseachClick lisnter) {
        this.lisnter = lisnter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_search_exam, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvExamname.setText(list.get(position).getCode_name());
        // Both branches set the image because a recycled row may still show the other state.
        if (position != tag) {
            holder.imgCheck.setImageResource(R.drawable.checkbox_un);
        } else {
            holder.imgCheck.setImageResource(R.drawable.checkbox_yellow);
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before tag changes; the full redraw after it is what clears
                // the previously checked row.
                lisnter.onclick(position);
                tag = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_examname)
        TextView tvExamname;
        @BindView(R.id.img_check)
        ImageView imgCheck;
        @BindView(R.id.layout)
        View layout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface onItemseachClick {
        void onclick(int position);
    }

    /**
     * Replaces the list reference and redraws; tag is not reset.
     */
    public void notify(List<SearchExamBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
