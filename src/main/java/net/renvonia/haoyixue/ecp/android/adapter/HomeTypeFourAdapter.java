/*
 * Shows the home page's experts as cells that hold only a name, reusing item_home_question and
 * filling just its name view; a null list counts as empty.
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
import net.renvonia.haoyixue.ecp.android.bean.Home;

/** The home page's experts (EXPERT): a grid of names. */
public class HomeTypeFourAdapter extends RecyclerView.Adapter<HomeTypeFourAdapter.ViewHolder> {

    private final List<Home.DataBean.MainModulesBean.ExpertBean> experts;
    private final Context context;

    public HomeTypeFourAdapter(List<Home.DataBean.MainModulesBean.ExpertBean> experts, Context context) {
        this.experts = experts;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses item_home_question; its time view is never set here, so it keeps whatever the
        // layout gives it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_question, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the name is bound, and no tap action is set on the row.
        holder.name.setText(experts.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells, so bind never runs against a null list.
        return experts == null ? 0 : experts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
