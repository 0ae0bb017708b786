/*
 * Lists group members with avatar, nickname and a line of role and points, and opens a member's
 * detail screen on tap. The role text comes from a fixed mapping of role codes, and the permission
 * flag given at construction is passed to every detail screen opened. onClick is protected, so a
 * subclass can change what a tap does while keeping the rows.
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
import net.renvonia.haoyixue.ecp.android.bean.Members;
import net.renvonia.haoyixue.ecp.android.utils.ImageLoaderUtils;

/** Rows of chat-room members (avatar, name, role, points); tapping one opens its detail. */
public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.ViewHolder> {
    Context context;
    List<Members.DataBean> list;
    /**
     * Passed unchanged to the detail screen as the quanxian extra.
     */
    boolean ifcan;

    public MemberAdapter(Context context, List<Members.DataBean> list, boolean ifcan) {
        this.context = context;
        this.list = list;
        this.ifcan = ifcan;
    }

    /**
     * Codes 2 to 5 have their own names, e.g. 4 gives 群主; every other code, including 0, 1 and
     * negatives, reads as 普通成员.
     */
    static String role(int memberRole) {
        switch (memberRole) {
            case 5:
                return "班主任";
            case 4:
                return "群主";
            case 3:
                return "讲师";
            case 2:
                return "机器人";
            default:
                return "普通成员";
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_member, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Members.DataBean member = list.get(position);
        holder.name.setText(member.getNickname());
        // Points are cast to int, which drops the fraction, so 12.8 shows as 12分; role and points
        // are separated by two spaces.
        holder.role.setText(role(member.getMember_role()) + "  " + (int) member.getPoint() + "分");
        // The default avatar is given for when the url yields no image.
        ImageLoaderUtils.loadCircleImageIntoCircle(context, member.getImg_url(), R.drawable.avartar_male_ss, holder.img);
        // The lambda captures this bind's member, so a tap on a recycled holder opens the member
        // last bound to it.
        holder.itemView.setOnClickListener(v -> onClick(holder, member));
    }

    /**
     * Starts the detail screen with the member's pkid, avatar url and the permission flag as
     * extras.
     */
    protected void onClick(ViewHolder holder, Members.DataBean member) {
        Intent it = new Intent(context, StudengDetailActivity.class);
        it.putExtra("detailid", member.getPkid());
        it.putExtra("imgurl", member.getImg_url());
        it.putExtra("quanxian", ifcan);
        context.startActivity(it);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;
        TextView role;

        ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.member_img);
            name = (TextView) itemView.findViewById(R.id.member_name);
            role = (TextView) itemView.findViewById(R.id.member_role);
        }
    }
}
