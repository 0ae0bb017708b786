// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.adapter.HomeTypeEpubAdapter (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.adapter;

import net.renvonia.haoyixue.ecp.android.bean.HomeTypeEpub;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class HomeTypeEpubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<HomeTypeEpub> list;
    private final Context context;

    private OnEpubItemClick onItemepubclick;

    public interface OnEpubItemClick {
        void onclick(HomeTypeEpub epub);
    }

    public HomeTypeEpubAdapter(List<HomeTypeEpub> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemepubclick(OnEpubItemClick onItemepubclick) {
        this.onItemepubclick = onItemepubclick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(context)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeTypeEpub item = list.get(position);
        ((TextView) holder.itemView).setText(item.getName());
        holder.itemView.setOnClickListener(v -> onItemepubclick.onclick(item));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
