/*
 * Shows point entries, with the category and review state on the first line and the scores and
 * date on the second. The state comes from a small table indexed by the status code, and the
 * approved score is added only for passed entries. A tap hands the entry's pkid to the listener,
 * if one is set.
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
import net.renvonia.haoyixue.ecp.android.bean.NewpointBean;
import net.renvonia.haoyixue.ecp.android.utils.DoubleTrans;
import net.renvonia.haoyixue.ecp.android.utils.Utils;

/** The point entries: category, scores and review state; a tap hands the entry's pkid on. */
public class NewpointAdapter extends RecyclerView.Adapter<NewpointAdapter.ViewHolder> {

    /**
     * Indexed by status: 1 reads 待审核, 2 已通过, 3 未通过, and 0 shows nothing.
     */
    private static final String[] STATES = {"", "待审核", "已通过", "未通过"};

    Context context;
    List<NewpointBean.DataBean> list;
    ItemClickLisnter itemClickLisnter;

    public NewpointAdapter(Context context, List<NewpointBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setItemClickLisnter(ItemClickLisnter itemClickLisnter) {
        this.itemClickLisnter = itemClickLisnter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_training_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final NewpointBean.DataBean bean = list.get(position);
        int status = bean.getStatusX();
        // A code outside the table, such as -1 or 4, shows no state instead of throwing.
        holder.name.setText(bean.getCode_name() + "  " + (status >= 0 && status < STATES.length ? STATES[status] : ""));
        String score = "自评：" + DoubleTrans.doubleTrans(bean.getSelf_score()) + "分";
        // The approved score is appended only when the entry has passed and that score is nonzero;
        // otherwise only the self score shows.
        if (status == 2 && bean.getReal_score() != 0) {
            score += "  核定：" + DoubleTrans.doubleTrans(bean.getReal_score()) + "分";
        }
        // The date from ts goes after the scores, two spaces apart.
        holder.info.setText(score + "  " + Utils.getdates(bean.getTs()));
        // This adapter makes the layout's info view visible, so every row shows it.
        holder.info.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickLisnter != null) {
                itemClickLisnter.onclick(bean.getPkid());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView info;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_training_name);
            info = view.findViewById(R.id.tv_training_info);
        }
    }

    public interface ItemClickLisnter {
        void onclick(int pkid);
    }
}
