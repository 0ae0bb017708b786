/*
 * Shows articles as rows of a title plus an unread marker, inflating item_home_question for each
 * row. The list passed to the constructor is kept and read on every bind, so edits to it appear
 * only once the owner notifies the adapter. A tap on a row hands that row's article to the
 * listener set with setOnitemclick, if there is one.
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
import net.renvonia.haoyixue.ecp.android.bean.HomeTypeTwoAndThree;

/** The home page's news (TPNEWS): a grid of titles, unread ones marked. */
public class HomeTypeThreeAdapter extends RecyclerView.Adapter<HomeTypeThreeAdapter.ViewHolder> {

    /**
     * Callback for a row tap; it receives the article bound to the tapped row.
     */
    public interface onItemTypeClick {
        void onclick(HomeTypeTwoAndThree article);
    }

    private final List<HomeTypeTwoAndThree> articles;
    private final Context context;
    /**
     * May stay null, and taps are then ignored.
     */
    private onItemTypeClick onitemclick;

    public HomeTypeThreeAdapter(List<HomeTypeTwoAndThree> articles, Context context) {
        this.articles = articles;
        this.context = context;
    }

    public void setOnitemclick(onItemTypeClick onitemclick) {
        this.onitemclick = onitemclick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_question, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HomeTypeTwoAndThree article = articles.get(position);
        holder.name.setText(article.getTitle());
        // The time view carries the unread mark, not a time: an unread article shows 未读 and a read
        // one an empty text, which also clears text left over from a recycled row.
        holder.time.setText(article.isUnread() ? "未读" : "");
        // A new listener is made on every bind so it captures this row's article; onitemclick is
        // read at tap time, so a listener set after binding still gets taps.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onitemclick != null) {
                    onitemclick.onclick(article);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return articles == null ? 0 : articles.size();
    }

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
