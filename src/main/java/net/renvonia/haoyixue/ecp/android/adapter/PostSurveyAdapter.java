/*
 * Lists survey records, each showing the arrangement name and its start–end time range. Row clicks
 * are not handled here but passed as the bound position to the onItemClickpost callback set
 * through setOnitemclick.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.bean.PostSurveyBean;
import net.renvonia.haoyixue.ecp.android.utils.Utils;

public class PostSurveyAdapter extends RecyclerView.Adapter<PostSurveyAdapter.ViewHolder> {


    Context context;
    List<PostSurveyBean.DataBean.RecordListBean> list;
    /**
     * Called directly from each row's click handler, so it has to be set before any row is tapped.
     */
    onItemClickpost onitemclick;

    public PostSurveyAdapter(Context context, List<PostSurveyBean.DataBean.RecordListBean> list) {
        this.context = context;
        this.list = list;

    }

    public void setOnitemclick(onItemClickpost onitemclick) {
        this.onitemclick = onitemclick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_post_survey, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        PostSurveyBean.DataBean.RecordListBean recordListBean = list.get(position);
        holder.tvSurveyname.setText(recordListBean.getArrange_name());
        // Both timestamps go through Utils.getdate and are joined with " - ", giving text of the
        // form "start - end".
        String starttime = Utils.getdate(recordListBean.getTimeof_start());
        String endtime = Utils.getdate(recordListBean.getTimeof_end());
        holder.tvSurveytime.setText(starttime + " - " + endtime);
        // Re-registered on every bind so a recycled row reports its current position, not the one
        // it first showed.
        holder.linearOnclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onitemclick.onclick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * ButterKnife.bind fills the annotated fields from the row view; they stay non-private because
     * ButterKnife's generated binder assigns them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_surveyname)
        TextView tvSurveyname;
        @BindView(R.id.tv_surveytime)
        TextView tvSurveytime;
        @BindView(R.id.linear_onclick)
        LinearLayout linearOnclick;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the adapter position of the tapped row; the caller maps it back to its own record
     * list.
     */
    public interface onItemClickpost {
        void onclick(int position);
    }
}
