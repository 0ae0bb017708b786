// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.adapter.HomeTypeTwoAdapter (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.adapter;

import net.renvonia.haoyixue.ecp.android.bean.HomeTypeTwoAndThree;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class HomeTypeTwoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<HomeTypeTwoAndThree> list;
    private final Context context;

    public HomeTypeTwoAdapter(List<HomeTypeTwoAndThree> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(context)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeTypeTwoAndThree item = list.get(position);
        ((TextView) holder.itemView).setText(item.getTitle());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
