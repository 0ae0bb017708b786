/*
 * Shows chat members as cells, each with a circular avatar, a nickname and a role label picked
 * from the member's role code. onCreateViewHolder makes every cell square-ish by fixing its height
 * to a fifth of the screen width, and onBindViewHolder fills the cell from the list entry at that
 * position. Tapping a cell starts StudengDetailActivity with the member's pkid, avatar URL and the
 * ifcan flag given at construction.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.StudengDetail.StudengDetailActivity;
import net.renvonia.haoyixue.ecp.android.bean.ClassManagent;
import net.renvonia.haoyixue.ecp.android.utils.ImageLoaderUtils;

public class PicAdapter extends RecyclerView.Adapter<PicAdapter.ViewHolder> {
    Context context;
    List<ClassManagent.DataBean.ChatMembersBeanX> list;
    /**
     * Not read by the adapter itself; it is forwarded unchanged as the "quanxian" extra on every
     * tap.
     */
    boolean ifcan;

    public PicAdapter(Context context) {
        this.context = context;
    }

    public PicAdapter(Context context, List<ClassManagent.DataBean.ChatMembersBeanX> list, boolean ifcan) {
        this.context = context;
        this.list = list;
        this.ifcan = ifcan;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false builds layout params from the parent
        // without attaching, which is what lets the next line read non-null params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_pic_five, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Integer division of the screen width, so a 1080 px wide screen gives 216 px cells and
        // 1082 px also gives 216.
        params.height = context.getResources().getDisplayMetrics().widthPixels / 5;
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.name.setText(list.get(position).getNickname());
        ImageLoaderUtils.loadCircleImageIntoCircle(context, list.get(position).getImg_url(), R.drawable.avartar_male_ss, holder.img);
        // Role codes map as 5 to head teacher, 4 to group owner, 3 to lecturer and 2 to robot; any
        // other code hides the label, and the GONE branch is needed because a recycled cell would
        // otherwise keep the previous member's label.
        if (list.get(position).getMember_role() == 5) {
            holder.type.setVisibility(View.VISIBLE);
            holder.type.setText("班主任");
        } else if (list.get(position).getMember_role() == 4) {
            holder.type.setVisibility(View.VISIBLE);
            holder.type.setText("群主");

        } else if (list.get(position).getMember_role() == 3) {
            holder.type.setVisibility(View.VISIBLE);
            holder.type.setText("讲师");
        } else if (list.get(position).getMember_role() == 2) {
            holder.type.setVisibility(View.VISIBLE);
            holder.type.setText("机器人");
        } else {
            holder.type.setVisibility(View.GONE);
        }
        // A fresh listener replaces the old one on each bind, capturing the position this cell was
        // bound at.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, StudengDetailActivity.class);
                it.putExtra("detailid", list.get(position).getPkid());
                it.putExtra("imgurl", list.get(position).getImg_url());
                it.putExtra("quanxian", ifcan);
                context.startActivity(it);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four child views once per inflated cell so binds do not search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView type;
        private TextView name;
        private View layout;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.imgs);
            type = (TextView) itemView.findViewById(R.id.types);
            name = (TextView) itemView.findViewById(R.id.tv_names);
            layout = itemView.findViewById(R.id.layoutpic);
        }
    }
}
