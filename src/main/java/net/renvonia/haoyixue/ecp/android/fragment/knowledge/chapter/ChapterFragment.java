/*
 * Lists the course's episodes with their finished state and starts the video player for a tapped
 * episode. The episode being played is remembered, and when the player reports it watched to the
 * end, that episode is marked finished in place. If every episode is then finished, the host
 * activity is told the course is finished.
 */
package net.renvonia.haoyixue.ecp.android.fragment.knowledge.chapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.activity.knowledge.KnowledgeDetailedActivity;
import net.renvonia.haoyixue.ecp.android.adapter.KnowledgeRowHolder;
import net.renvonia.haoyixue.ecp.android.bean.CourseDetail;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;
import net.renvonia.haoyixue.ecp.android.widget.MultiScrollableViewHelper;
import player.IJKVideoPlaysActivity;

/**
 * The course detail's 章节 tab: the episodes; a tap plays one in the app's video player, which
 * answers with "state" 2 when it was played to the end.
 */
@SuppressLint("ValidFragment")
public class ChapterFragment extends Fragment implements MultiScrollableViewHelper.ScrollableContainer {

    /**
     * Request code that lets onActivityResult pick out the player's answer.
     */
    private static final int REQUEST_PLAY = 30;

    /**
     * Never null after the argument constructor, which swaps a null list for an empty one. The
     * same objects are read by the adapter and updated in place by onActivityResult.
     */
    private List<CourseDetail.DataBean.EpisodesBean> episodes;
    private KnowledgeDetailedActivity host;
    private int pkCourse;
    private RecyclerView recyclerView;
    /**
     * The episode last sent to the player, so the result marks the right row even after the list
     * has scrolled.
     */
    private CourseDetail.DataBean.EpisodesBean playing;

    public ChapterFragment() {
    }

    public ChapterFragment(List<CourseDetail.DataBean.EpisodesBean> episodes, KnowledgeDetailedActivity host, int pkCourse) {
        // The list is kept as passed, not copied, so marking an episode finished changes the
        // caller's objects too.
        this.episodes = episodes == null ? new ArrayList<CourseDetail.DataBean.EpisodesBean>() : episodes;
        this.host = host;
        this.pkCourse = pkCourse;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new RecyclerView.Adapter<KnowledgeRowHolder>() {
            @Override
            public KnowledgeRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return KnowledgeRowHolder.create(parent);
            }

            @Override
            public void onBindViewHolder(KnowledgeRowHolder holder, final int position) {
                final CourseDetail.DataBean.EpisodesBean episode = episodes.get(position);
                holder.image.setVisibility(View.GONE);
                // Numbering is 1-based; for example, position 0 is shown as "1. " followed by the
                // episode name.
                holder.name.setText((position + 1) + ". " + episode.getEpisode_name());
                holder.info.setText(episode.isFinished() ? "已学完" : "未学完");
                // The listener is rebound on every bind, so a reused row always plays the episode
                // it currently shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickDeal(position, episode);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return episodes.size();
            }
        });
        return recyclerView;
    }

    /** Plays an episode; position -1 with no episode (the header's play button) plays the first one. */
    public void itemClickDeal(int position, CourseDetail.DataBean.EpisodesBean episode) {
        if (episode == null) {
            // A null episode requires at least one episode in the list.
            episode = episodes.get(0);
        }
        // With no video URL, only a toast is shown and playing keeps its earlier value.
        if (episode.getVideo_url() == null || episode.getVideo_url().isEmpty()) {
            ToastUtil.showMessage("该章节暂无视频");
            return;
        }
        playing = episode;
        Intent intent = new Intent(host, IJKVideoPlaysActivity.class);
        intent.setData(Uri.parse(episode.getVideo_url()));
        intent.putExtra("position", 0);
        intent.putExtra("pkid", pkCourse);
        // Started through the fragment, not the host activity, so the result comes back to this
        // fragment's onActivityResult.
        startActivityForResult(intent, REQUEST_PLAY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // state defaults to 1 when it is absent, so only an explicit 2 from the player counts as
        // watched to the end.
        if (requestCode == REQUEST_PLAY && resultCode == Activity.RESULT_OK && data != null && playing != null
                && data.getIntExtra("state", 1) == 2) {
            playing.setFinished(true);
            recyclerView.getAdapter().notifyDataSetChanged();
            // Example: with 3 episodes, 2 of them already finished and the third just played to
            // the end, all stays true and the course is reported finished. This check runs after
            // each qualifying result, so a replay can report the course again.
            boolean all = true;
            for (CourseDetail.DataBean.EpisodesBean e : episodes) {
                all = all && e.isFinished();
            }
            if (all) {
                host.setCourseFinish();
            }
        }
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }
}
