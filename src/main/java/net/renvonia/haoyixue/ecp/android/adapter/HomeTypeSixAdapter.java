/*
 * Lists workshops in ExamRowAdapter's rows with rank, points and member count. A tap opens
 * ChatActivity for that workshop's chat room, passing the room's pkid and the workshop name.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.activity.Chat.ChatActivity;
import net.renvonia.haoyixue.ecp.android.bean.HomeTypeSix;

/** Workshops with their rank, points and members; a tap opens the workshop's chat room. */
public class HomeTypeSixAdapter extends ExamRowAdapter<HomeTypeSix> {
    public HomeTypeSixAdapter(Context context, List<HomeTypeSix> list) {
        super(context, list);
    }

    @Override
    protected void bind(ViewHolder holder, final HomeTypeSix bean, final int position) {
        holder.title.setText(bean.getWorkshop_name());
        // A workshop ranked 3 with 120 points and 8 members shows "第3名  积分：120  成员：8".
        holder.info.setText("第" + bean.getRank() + "名  积分：" + bean.getPoint() + "  成员：" + bean.getMember_count());
        // The chat room is read at tap time and must not be null; its pkid goes under
        // "pk_chatroom" and the workshop name under "title".
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, ChatActivity.class)
                .putExtra("pk_chatroom", bean.getChatRoom().getPkid()).putExtra("title", bean.getWorkshop_name())));
    }
}
