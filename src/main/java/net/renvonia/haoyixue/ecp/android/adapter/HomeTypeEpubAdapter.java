/*
 * Shows e-books in grid cells with a cover image and a name. A tap and a long press each hand the
 * book to its own optional listener. Both handlers look the book up by the holder's current
 * adapter position when the user acts, not by the position given to bind. The caller's list is
 * held as given and must not be null.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.bean.HomeTypeEpub;
import net.renvonia.haoyixue.ecp.android.utils.ImageLoaderUtils;

/** E-books in a grid: cover and name; a tap and a long press are handed to the listeners. */
public class HomeTypeEpubAdapter extends RecyclerView.Adapter<HomeTypeEpubAdapter.Holder> {

    /**
     * Two interfaces with the same method, so a tap handler and a long-press handler can be set
     * separately.
     */
    public interface OnEpubItemClick {
        void onclick(HomeTypeEpub epub);
    }

    public interface OnEpubItemLongClick {
        void onclick(HomeTypeEpub epub);
    }

    private final List<HomeTypeEpub> list;
    private final Context context;
    private OnEpubItemClick click;
    /**
     * Optional, like click; while it is null, a long press is still consumed.
     */
    private OnEpubItemLongClick longClick;

    public HomeTypeEpubAdapter(List<HomeTypeEpub> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemepubclick(OnEpubItemClick click) {
        this.click = click;
    }

    public void setOnItemepubLongclick(OnEpubItemLongClick longClick) {
        this.longClick = longClick;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_home_type_epub, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        HomeTypeEpub epub = list.get(position);
        holder.name.setText(epub.getName());
        // Loads the cover from the book's cover_image, with epub_cover given as the drawable
        // argument.
        ImageLoaderUtils.loadImage(context, epub.getCover_image(), holder.cover, R.drawable.epub_cover);
        holder.itemView.setOnClickListener(v -> {
            if (click != null) {
                // The position is read at tap time, so if rows are inserted or removed after
                // binding, the tap still maps to the book now shown in that row.
                click.onclick(list.get(holder.getAdapterPosition()));
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (longClick != null) {
                longClick.onclick(list.get(holder.getAdapterPosition()));
            }
            // Returns true even with no listener, so the long press is always consumed and no tap
            // follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        // There is no null check; the list passed to the constructor must exist.
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.epub_cover);
            name = itemView.findViewById(R.id.epub_name);
        }
    }
}
