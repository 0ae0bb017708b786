// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.adapter.HomeTypeSixAdapter (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.adapter;

import net.renvonia.haoyixue.ecp.android.bean.HomeTypeSix;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class HomeTypeSixAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<HomeTypeSix> list;
    private final Context context;

    public HomeTypeSixAdapter(Context context, List<HomeTypeSix> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(context)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeTypeSix item = list.get(position);
        ((TextView) holder.itemView).setText(item.getName());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
