/*
 * Lists articles in the shared knowledge row and opens the tapped one, either in the app's web
 * screen or through a system view intent. The constructor and setArticlesBeen keep the list
 * non-null, so binding and counting need no null checks. Opening an article also clears its unread
 * flag and redraws every row, so its 新 label goes away.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.bean.HomeTypeTwoAndThree;
import net.renvonia.haoyixue.ecp.android.utils.Utils;

/** Article rows (learning and exchange); a tap opens the article. */
public class HomeTypeTwoAdapter extends RecyclerView.Adapter<KnowledgeRowHolder> {

    private List<HomeTypeTwoAndThree> articlesBeen;
    private final Context context;

    public HomeTypeTwoAdapter(List<HomeTypeTwoAndThree> articlesBeen, Context context) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.articlesBeen = articlesBeen == null ? new ArrayList<HomeTypeTwoAndThree>() : articlesBeen;
        this.context = context;
    }

    public void setArticlesBeen(List<HomeTypeTwoAndThree> articlesBeen) {
        this.articlesBeen = articlesBeen == null ? new ArrayList<HomeTypeTwoAndThree>() : articlesBeen;
    }

    /**
     * Appends to the current list without notifying, so the caller must notify the adapter before
     * the new rows show; a null argument throws from addAll.
     */
    public void addArticlesBeen(List<HomeTypeTwoAndThree> more) {
        articlesBeen.addAll(more);
    }

    @Override
    public KnowledgeRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return KnowledgeRowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(KnowledgeRowHolder holder, int position) {
        final HomeTypeTwoAndThree article = articlesBeen.get(position);
        holder.name.setText(article.getTitle());
        // A missing publish time shows as empty text rather than the word null.
        holder.info.setText(article.getPublish_time() == null ? "" : article.getPublish_time());
        // Every row shows the default cover; no per-article image is loaded here.
        holder.image.setImageResource(R.drawable.default_cover);
        holder.label.setVisibility(article.isUnread() ? View.VISIBLE : View.GONE);
        // The text is set even while the label is hidden, so it reads 新 whenever it shows.
        holder.label.setText("新");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(article);
            }
        });
    }

    /** A web article opens its page; a file opens its address. */
    private void open(HomeTypeTwoAndThree article) {
        // A content_src of 0 builds a server page address from the pkid with the ck value as a
        // query parameter, e.g. pkid 42 gives the server url plus /mvc/page/article/42.htm?ck= and
        // the ck value; any other value opens the article's own url.
        String url = article.getContent_src() == 0
                ? Utils.getServerUrl() + "/mvc/page/article/" + article.getPkid() + ".htm?ck=" + Utils.getCK()
                : article.getUrl();
        // The article is marked read before it opens, so the redraw has already hidden its label
        // when the user comes back.
        article.setUnread(false);
        notifyDataSetChanged();
        // A BaseActivity context opens the url inside the app with the title; any other context
        // falls back to an ACTION_VIEW intent.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).openWeb(url, article.getTitle());
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the intent start from a context that is not an activity, where
            // starting without it throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return articlesBeen.size();
    }
}
