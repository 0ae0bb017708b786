/*
 * Shows name/value pairs as rows. Only the row whose name is exactly "月积分" (monthly points) shows
 * an arrow and reacts to taps; the adapter itself is that row's click listener and opens the
 * points page in H5Activity. setPair swaps the data without a redraw.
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
import net.renvonia.haoyixue.ecp.android.activity.H5Activity;
import net.renvonia.haoyixue.ecp.android.rpc.NameValuePair;
import net.renvonia.haoyixue.ecp.android.utils.Utils;

public class SettingCountAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Replaced by setPair without notifying, so the caller has to trigger a redraw afterwards.
     */
    private List<NameValuePair> pair;
    private Context context;


    public SettingCountAdapter(Context context, List<NameValuePair> pair) {
        this.context = context;
        this.pair = pair;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_setting_persen_board, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this ViewHolder type.
        ViewHolder vh = (ViewHolder) holder;
        NameValuePair pair = this.pair.get(position);
        String name = pair.getName();
        vh.name.setText(name);
        vh.value.setText(pair.getStringValue());
        // Exact string match on the label; any other name gets no arrow and no click.
        boolean isMonthPoint = name.equals("月积分");
        vh.image.setVisibility(isMonthPoint ? View.VISIBLE : View.GONE);
        if (isMonthPoint) {
            vh.layout.setOnClickListener(this);
        } else {
            // Clearing the listener matters because a recycled row may have been the
            // monthly-points row before.
            vh.layout.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return pair.size();
    }

    @Override
    public void onClick(View v) {
        // The URL is the server base plus the point page path with the ck value as its query
        // parameter; the false is passed straight to H5Activity.start.
        H5Activity.start(context, Utils.getServerUrl()+"/templates/default/wap/point.html?ck="+Utils.getCK(),false);
    }

    public void setPair(List<NameValuePair> pair) {
        this.pair = pair;
    }

    /**
     * Holds the name, value, arrow and clickable layout views found once per inflated row.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView value;
        private final View image;
        private final View layout;

        public ViewHolder(View itemView) {
            super(itemView);
            this.name = ((TextView) itemView.findViewById(R.id.name));
            this.value = ((TextView) itemView.findViewById(R.id.value));
            this.image = itemView.findViewById(R.id.image_arrow_down);
            this.layout = itemView.findViewById(R.id.layout);
        }
    }
}
