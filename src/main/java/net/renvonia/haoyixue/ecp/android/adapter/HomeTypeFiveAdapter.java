/*
 * Binds HomeTypeFive course items into cards with name, thumb-up and read counts, and cover image,
 * and opens KnowledgeDetailedActivity with the item's pkid on a tap. The forced flag decides
 * whether the required label is shown. The finished value picks the finish label's text and
 * colour, and isReaded toggles tv_finish. A null list yields zero items. setCourses only swaps the
 * reference, so the caller must notify the adapter afterwards.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.knowledge.KnowledgeDetailedActivity;
import net.renvonia.haoyixue.ecp.android.bean.HomeTypeFive;
import net.renvonia.haoyixue.ecp.android.utils.ImageLoaderUtils;
import net.renvonia.haoyixue.ecp.android.widget.LabelTriangleView;

public class HomeTypeFiveAdapter extends RecyclerView.Adapter<HomeTypeFiveAdapter.ViewHolder> {

    /**
     * Replaces the list without refreshing; a null list is allowed because getItemCount guards it.
     */
    public void setCourses(List<HomeTypeFive> courses) {
        this.courses = courses;
    }

    private Context context;
    private List<HomeTypeFive> courses;

    public HomeTypeFiveAdapter(List<HomeTypeFive> courses, Context context) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_variable_type_five, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final HomeTypeFive homeTypeFive = courses.get(position);
        holder.tvIntroduce.setText(homeTypeFive.getCourseName());
        // String.valueOf makes sure the counts reach setText as text, so a numeric value is never
        // taken as a string resource id.
        holder.tvCountThumb.setText(String.valueOf(homeTypeFive.getThumbupCount()));
        holder.tvCountWatch.setText(String.valueOf(homeTypeFive.getReadCount()));


        // "forced" may arrive as a Boolean or as a number (1 means forced)
        boolean forced=false;
        try {
            // The cast succeeds only when getForced returns a Boolean; any other type, or null,
            // throws and lands in the catch.
            forced = (boolean) homeTypeFive.getForced();
        }catch (Exception e) {
            if(homeTypeFive.getForced()!=null){
                // The value goes through its string form so any numeric type works. For example,
                // 1.0 gives "1.0", then 1.0, then 1, which counts as forced, and 0 gives not
                // forced.
                double forcedNumber=Double.valueOf(homeTypeFive.getForced().toString());
                // The cast truncates toward zero, so 1.9 becomes 1 and counts as forced, while 0.5
                // becomes 0 and does not.
                int forcedFlag=(int)forcedNumber;
                Log.e("forced",""+forcedFlag);
                if(forcedFlag==1){
                    forced=true;
                }else{
                    forced=false;
                }
            }else{
                forced=false;
            }

        }

        // Forced items always show the required label. In every branch the finish label is made
        // visible, with text and colour chosen by finished, because a recycled holder may have had
        // either label hidden or recoloured.
        if (forced) {
            // Only values above 1 count as studied; for example, finished 0 and finished 1 both
            // show the not-finished label.
            if (homeTypeFive.getFinished() > 1) {

                holder.finishLabel.setVisibility(View.VISIBLE);
                holder.finishLabel.setText("已\n学\n习");
                holder.finishLabel.setBackgroundColorWithTriangle(context.getResources().getColor(R.color.green_finish));
                holder.requiredLabel.setVisibility(View.VISIBLE);
                holder.requiredLabel.setText("必\n修");
                holder.requiredLabel.setBackgroundColorWithTriangle(context.getResources().getColor(R.color.c5_1));

            } else {
                holder.finishLabel.setVisibility(View.VISIBLE);
                holder.finishLabel.setText("未\n完\n成");
                holder.finishLabel.setBackgroundColorWithTriangle(context.getResources().getColor(R.color.c4_7));
                holder.requiredLabel.setVisibility(View.VISIBLE);
                holder.requiredLabel.setText("必\n修");
                holder.requiredLabel.setBackgroundColorWithTriangle(context.getResources().getColor(R.color.c5_1));
            }
        } else {
            // Hidden explicitly because this holder may earlier have shown a forced item.
            holder.requiredLabel.setVisibility(View.GONE);
            if (homeTypeFive.getFinished() > 1) {
                holder.finishLabel.setVisibility(View.VISIBLE);
                holder.finishLabel.setText("已\n学\n习");
                holder.finishLabel.setBackgroundColorWithTriangle(context.getResources().getColor(R.color.green_finish));
            } else {
                holder.finishLabel.setVisibility(View.VISIBLE);
                holder.finishLabel.setText("未\n完\n成");
                holder.finishLabel.setBackgroundColorWithTriangle(context.getResources().getColor(R.color.c4_7));

            }
        }

        // tv_finish shows only while the item is not yet read, and both states are set because
        // holders are reused.
        if(homeTypeFive.isReaded()){
            holder.tv_finish.setVisibility(View.GONE);
        }else{
            holder.tv_finish.setVisibility(View.VISIBLE);
        }

        ImageLoaderUtils.loadImage(context, homeTypeFive.getCoverImage(), holder.image, R.drawable.default_cover);

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final local lets the listener open the item bound here, by its pkid.
                KnowledgeDetailedActivity.start(context,homeTypeFive.getPkid());
            }
        });



    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so setCourses(null) simply shows nothing.
        return courses == null ? 0 : courses.size();
    }

    /**
     * Caches the card's views, looked up once per inflated cell.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvCountThumb;
        private final TextView tvCountWatch;
        private final TextView tvIntroduce;
        private final LabelTriangleView requiredLabel;
        private final LabelTriangleView finishLabel;
        private final ImageView image;
        private final View layout;
        private final TextView tv_finish;


        public ViewHolder(View itemView) {
            super(itemView);
            tvCountThumb = (TextView) itemView.findViewById(R.id.tv_count_thumb);
            tvCountWatch = (TextView) itemView.findViewById(R.id.tv_count_see);
            tvIntroduce = (TextView) itemView.findViewById(R.id.introduce);
            requiredLabel = (LabelTriangleView) itemView.findViewById(R.id.label_require);
            finishLabel = (LabelTriangleView) itemView.findViewById(R.id.label_finished);
            image = (ImageView) itemView.findViewById(R.id.image);
            layout = itemView.findViewById(R.id.layout);
            tv_finish = (TextView) itemView.findViewById(R.id.tv_finished);
        }
    }

}
