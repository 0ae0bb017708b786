/*
 * Binds HomeTypeLive sessions into rows showing title, formatted start time, cover image and a
 * left status label. The label is chosen by comparing the start and end times with the current
 * clock. On a tap the row launches IJKVideoPlaysActivity with the playback URL if playback is
 * available. Otherwise it uses the live URL plus host and id extras, and if that URL is missing it
 * shows a toast instead. The right label, notice count and sign text are hidden on every bind. The
 * divider line is hidden on the last row only.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.bean.HomeTypeLive;
import net.renvonia.haoyixue.ecp.android.utils.ImageLoaderUtils;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;
import net.renvonia.haoyixue.ecp.android.utils.Utils;
import net.renvonia.haoyixue.ecp.android.widget.LabelTriangleView;

import player.IJKVideoPlaysActivity;

public class HomeTypeLiveAdapter extends RecyclerView.Adapter<HomeTypeLiveAdapter.ViewHolder> {

    private Context context;
    /**
     * Used directly by the count and by binding, so it must not be null.
     */
    private List<HomeTypeLive> train;

    public HomeTypeLiveAdapter(Context context, List<HomeTypeLive> train) {
        this.context = context;
        this.train = train;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_variable_type_six, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final HomeTypeLive workshops = train.get(position);
        holder.tv_course_name.setText(workshops.getTitle());
        holder.rightLabel.setVisibility(View.GONE);
        holder.tv_notice_count.setVisibility(View.GONE);

        holder.tv_time.setVisibility(View.VISIBLE);
        // Start and end times are compared with System.currentTimeMillis below, so they are epoch
        // milliseconds.
        holder.tv_time.setText(Utils.getdates(workshops.getStart_datetime()));

        ImageLoaderUtils.loadImage(context, workshops.getCover_img(), holder.img, R.drawable.default_cover);
        // Example with start 1000, end 2000: at now 500 the label is not started, at 1500 it is
        // live, and at 2500 it is playback or ended. At now equal to 1000 the start test fails, so
        // the end test decides.
        if (workshops.getStart_datetime() > System.currentTimeMillis()) {
            holder.leftLabel.setText("未\n开\n始");
            holder.leftLabel.setBackgroundColorWithTriangle(context.getResources().getColor(R.color.chat_type_green));
        } else if (workshops.getEnd_datetime() > System.currentTimeMillis()) {
            holder.leftLabel.setText("直\n播\n中");
            holder.leftLabel.setBackgroundColorWithTriangle(context.getResources().getColor(R.color.chat_type_blue));
        } else {
            // Same test as in the click handler, so the playback label and the playback launch
            // always go together; a null or empty URL counts as no playback.
            if (workshops.isPlayback() && workshops.getPlayback_url() != null && !workshops.getPlayback_url().equals("")) {
                holder.leftLabel.setText("回\n放");
                holder.leftLabel.setBackgroundColorWithTriangle(context.getResources().getColor(R.color.chat_type_blue));
            } else {
                holder.leftLabel.setText("已\n结\n束");
                holder.leftLabel.setBackgroundColorWithTriangle(context.getResources().getColor(R.color.chat_type_green));

            }
        }


        // Cleared on every bind because holders are reused across rows.
        holder.tv_sign.setVisibility(View.GONE);
        holder.tv_sign.setText("");


        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回放
                if (workshops.isPlayback() && workshops.getPlayback_url() != null && !workshops.getPlayback_url().equals("")) {
                    Intent intent = new Intent(context, IJKVideoPlaysActivity.class);
                    String urls=train.get(position).getPlayback_url();
                    intent.setData(Uri.parse(urls));
                    // Playback passes only the URL and position 0, with none of the host or id
                    // extras.
                    intent.putExtra("position", 0);
                    context.startActivity(intent);
                } else {
                    //直播
                    Intent intent = new Intent(context, IJKVideoPlaysActivity.class);
                    String urls=train.get(position).getUrl();
                    // With no live URL nothing opens; the toast is the only feedback.
                    if(urls==null|| urls.equals("")){
                        ToastUtil.showMessage("缺失数据");
                    }else{
                        intent.setData(Uri.parse(urls));
                        // These extras travel with the live URL; host is the full
                        // Utils.getHostUrl() string, and pkperson is read from shared preferences.
                        intent.putExtra("position", -10086);
                        intent.putExtra("statess", 0);
                        String hostUrl = Utils.getHostUrl();
                        String[] split = hostUrl.split("/");
                        String s = split[0];
                        intent.putExtra("host", hostUrl);
                        intent.putExtra("pkid", train.get(position).getPkid());
                        intent.putExtra("pkperson",SharedPreferencesUtil.getPersonpkid(context));
                        context.startActivity(intent);
                    }

                }

            }
        });

        // The divider below the last row is hidden; for example, with five sessions only position
        // 4 hides it, and every other row sets it visible again after recycling.
        if (position == train.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return train.size();
    }

    /**
     * Caches the row's views, looked up once per inflated cell.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_course_name;
        private final LabelTriangleView rightLabel;
        private final LabelTriangleView leftLabel;
        private final TextView tv_note;
        private final TextView tv_time;
        private final TextView tv_sign;
        private final TextView tv_notice_count;
        private final ImageView img;
        private final View layout;
        private final View line;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.image);
            layout = itemView.findViewById(R.id.layout);
            leftLabel = (LabelTriangleView) itemView.findViewById(R.id.label_left);
            rightLabel = (LabelTriangleView) itemView.findViewById(R.id.label_right);
            tv_course_name = (TextView) itemView.findViewById(R.id.name);
            tv_notice_count = (TextView) itemView.findViewById(R.id.notice);
            tv_sign = (TextView) itemView.findViewById(R.id.not_sign_in);
            tv_note = (TextView) itemView.findViewById(R.id.example);
            tv_time = (TextView) itemView.findViewById(R.id.time);
            line = itemView.findViewById(R.id.line);
        }
    }
}
