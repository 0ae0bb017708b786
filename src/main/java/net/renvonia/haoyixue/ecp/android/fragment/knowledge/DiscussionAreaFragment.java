/*
 * Builds a RecyclerView in code, backed by the comments list, and fetches the course's comments
 * each time the view is created. A successful response replaces the whole list and redraws it; a
 * failure only shows a toast. The list is also handed to the scroll helper.
 */
package net.renvonia.haoyixue.ecp.android.fragment.knowledge;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.adapter.KnowledgeRowHolder;
import net.renvonia.haoyixue.ecp.android.bean.CourseComment;
import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.net.ApiService;
import net.renvonia.haoyixue.ecp.android.net.RetrofitFactory;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;
import net.renvonia.haoyixue.ecp.android.widget.MultiScrollableViewHelper;

/** The course detail's 讨论区 tab: the course's comments. */
@SuppressLint("ValidFragment")
public class DiscussionAreaFragment extends Fragment implements MultiScrollableViewHelper.ScrollableContainer {

    private int pkCourse;
    private RecyclerView recyclerView;
    /**
     * Shared by the adapter and the response callback. The callback runs on the main thread
     * because of observeOn, so the list only changes where the adapter reads it.
     */
    private final List<CourseComment.CommentBean> comments = new ArrayList<>();

    public DiscussionAreaFragment() {
    }

    public DiscussionAreaFragment(int pkCourse) {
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
            public void onBindViewHolder(KnowledgeRowHolder holder, int position) {
                CourseComment.CommentBean comment = comments.get(position);
                // The shared row holder has an image slot, which comment rows do not use, so it is
                // hidden on every bind.
                holder.image.setVisibility(View.GONE);
                // Author and text are joined with a full-width colon into the name line, and the
                // creation time goes on the second line.
                holder.name.setText(comment.getPsnname() + "：" + comment.getContent());
                holder.info.setText(comment.getCreate_time());
            }

            @Override
            public int getItemCount() {
                return comments.size();
            }
        });
        // Runs on every view creation, so recreating the view fetches again and replaces the
        // earlier comments.
        load();
        return recyclerView;
    }

    private void load() {
        // The page string is fixed at "1.20", so only the first page is ever requested and there
        // is no load-more.
        RetrofitFactory.createRetrofit().create(ApiService.class).getCourseComments(pkCourse, "1.20")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DXHttpResult<CourseComment>>() {
                    @Override
                    public void accept(DXHttpResult<CourseComment> result) {
                        CourseComment bean = result.getResultBean();
                        // A successful response with no RecyclerView is ignored. The message toast
                        // is shown only when the server reports failure.
                        if (bean.isSuccessful() && recyclerView != null) {
                            comments.clear();
                            comments.addAll(bean.getData().getRecordList());
                            recyclerView.getAdapter().notifyDataSetChanged();
                        } else if (!bean.isSuccessful()) {
                            ToastUtil.showMessage(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Every error, whatever its cause, is reported with the same network-error
                        // toast.
                        ToastUtil.showNetworkError();
                    }
                });
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }
}
