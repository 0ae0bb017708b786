/*
 * Shows news records with a title, a publish time and an unread marker, and reports a tap with the
 * position, pkid and record. setList swaps the list and redraws every row, and a null list counts
 * as empty. The tap handler looks the record up again when tapped, so it reads the list as it is
 * then.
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
import net.renvonia.haoyixue.ecp.android.bean.NewsContent;

/** The news list's rows: title, date, and a mark while the article is unread. */
public class NewsInfoAdapter extends RecyclerView.Adapter<NewsInfoAdapter.Holder> {

    public interface ItemClickListener {
        void childItemClick(int position, long pkid, NewsContent.DataBean.RecordListBean bean);
    }

    private final Context context;
    private List<NewsContent.DataBean.RecordListBean> list;
    private ItemClickListener listener;

    public NewsInfoAdapter(Context context, List<NewsContent.DataBean.RecordListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setList(List<NewsContent.DataBean.RecordListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_news_info, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        NewsContent.DataBean.RecordListBean bean = list.get(position);
        holder.title.setText(bean.getTitle());
        holder.time.setText(bean.getPublish_time());
        // Set to GONE when read, so a recycled row drops the marker.
        holder.unread.setVisibility(bean.isUnread() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // getAdapterPosition gives the holder's current place, which stays right after
                // inserts or removals made since the bind; the record is then read from the list.
                int p = holder.getAdapterPosition();
                listener.childItemClick(p, list.get(p).getPkid(), list.get(p));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final TextView unread;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.news_title);
            time = itemView.findViewById(R.id.news_time);
            unread = itemView.findViewById(R.id.news_unread);
        }
    }
}
