/*
 * Shows a flat list of score categories where each row's tag sets its look: tag 1 in bold with a
 * small indent, any other tag in normal weight with a deeper indent. A tap gives the listener the
 * row's full name and pkid. The list must not be null, since getItemCount reads its size directly.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.bean.TagFormatBean;

/** The score categories: parents (tag 1) in bold, children (tag 0) indented; a tap hands the row on. */
public class NewScoreChooseAdapter extends RecyclerView.Adapter<NewScoreChooseAdapter.ViewHolder> {

    Context context;
    List<TagFormatBean> list;
    ItemClickLisnter itemClickLisnter;

    public NewScoreChooseAdapter(Context context, List<TagFormatBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setonItemClick(ItemClickLisnter itemClickLisnter) {
        this.itemClickLisnter = itemClickLisnter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_training_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TagFormatBean bean = list.get(position);
        holder.name.setText(bean.getName());
        // Any tag other than 1, not only 0, is drawn as a child.
        holder.name.setTypeface(null, bean.getTag() == 1 ? Typeface.BOLD : Typeface.NORMAL);
        // The padding values are raw pixels: 24 on the left for parents, 72 for children, and 24
        // on the other sides; it is set on every bind so a recycled row takes the right indent.
        holder.itemView.setPadding(bean.getTag() == 1 ? 24 : 72, 24, 24, 24);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickLisnter != null) {
                // Passes allname rather than the displayed name.
                itemClickLisnter.onclick(bean.getAllname(), bean.getPkid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_training_name);
        }
    }

    public interface ItemClickLisnter {
        void onclick(String allname, int pkid);
    }
}
