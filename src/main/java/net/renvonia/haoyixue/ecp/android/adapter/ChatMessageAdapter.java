/*
 * Shows chat messages from a list this adapter owns and hands out through getList. Each row sits
 * on the right when its author id equals the reader id given to the constructor, and on the left
 * otherwise. The message type decides how the content appears: type 2 is an image that opens full
 * size on tap, type 3 a video link handed to a player app, type 5 a survey label, and any other
 * type plain text. Rows are recycled, so bind resets the image visibility and the click listener
 * before it applies the type.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.PhotoLargesActivity;
import net.renvonia.haoyixue.ecp.android.bean.Message;
import net.renvonia.haoyixue.ecp.android.utils.ImageLoaderUtils;
import net.renvonia.haoyixue.ecp.android.utils.Utils;

/** The chat's messages, oldest first; the reader's own are on the right. */
public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.ViewHolder> {
    private final Context context;
    /**
     * The reader's author id, compared with each message's pk_author to choose alignment and
     * bubble colour.
     */
    private final int me;
    /**
     * Final, so this one list lasts as long as the adapter; getList returns it, not a copy, and
     * anything added through it shows after a notify call.
     */
    private final List<Message.DataBean> list = new ArrayList<>();

    public ChatMessageAdapter(Context context, int me) {
        this.context = context;
        this.me = me;
    }

    public List<Message.DataBean> getList() {
        return list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Message.DataBean m = list.get(position);
        // Mine is true when pk_author equals me; for example, with me = 7 a message from author 7
        // is placed on the right with the chat_mine background.
        boolean mine = m.getPk_author() == me;
        ((LinearLayout) holder.itemView).setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
        holder.author.setText(m.getAuthor_name() + "  " + Utils.getdate(m.getMessage_time()));
        holder.content.setBackgroundResource(mine ? R.color.chat_mine : R.color.group_line);
        // Only type 2 shows the image view, so a recycled row that held an image does not show it
        // under a text message.
        holder.image.setVisibility(m.getMessage_type() == 2 ? View.VISIBLE : View.GONE);
        // Cleared before the switch, because only types 2 and 3 set a new listener and a recycled
        // row would otherwise keep an old tap action.
        holder.itemView.setOnClickListener(null);
        switch (m.getMessage_type()) {
            case 2:
                holder.content.setText("[图片]");
                // For type 2, the message content holds the image location, and the same value is
                // passed to the large photo screen below.
                ImageLoaderUtils.loadImage(context, m.getMessage_context(), holder.image, R.drawable.avartar_male_ss);
                // Opens PhotoLargesActivity with the location under "img" and if_net set to true.
                holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, PhotoLargesActivity.class)
                        .putExtra("img", m.getMessage_context()).putExtra("if_net", true)));
                break;
            case 3:
                holder.content.setText("[视频] " + m.getMessage_context());
                holder.itemView.setOnClickListener(v -> context.startActivity(
                        new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(m.getMessage_context()), "video/*")));
                break;
            case 5:
                holder.content.setText("[问卷] " + m.getMessage_context());
                break;
            // Every other type, including values not listed here, shows the raw message content.
            default:
                holder.content.setText(m.getMessage_context());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView author;
        TextView content;
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            author = (TextView) itemView.findViewById(R.id.chat_author);
            content = (TextView) itemView.findViewById(R.id.chat_content);
            image = (ImageView) itemView.findViewById(R.id.chat_image);
        }
    }
}
