/*
 * Binds the rank management screen's views to the fields of a RankManageActivity and forwards
 * clicks to its onViewClicked handler. The constructor looks up each view by id in the given root,
 * casts it to the field's declared type and assigns it to the target. Ten of the views are also
 * kept in private fields and get a debouncing click listener that calls the target. unbind()
 * reverses all of this and can run only once per binding, after the constructor.
 */
package net.renvonia.haoyixue.ecp.android.activity.RankManage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.widget.CircularImageView;

/**
 * The bound restricts the target to RankManageActivity or a subclass, whose bound fields must be
 * visible to this class for the direct assignments below to compile.
 */
public class RankManageActivity_ViewBinding<T extends RankManageActivity> implements Unbinder {
  /**
   * Holds the activity until unbind(); null afterwards, which is how a second unbind() is
   * detected.
   */
  protected T target;

  /**
   * This and the nine similar fields below keep each clickable view, so unbind() can still remove
   * the listener after the target's own fields are nulled.
   */
  private View view2131493560;

  private View view2131493332;

  private View view2131493405;

  private View view2131493404;

  private View view2131493953;

  private View view2131493399;

  private View view2131493374;

  private View view2131494005;

  private View view2131494067;

  private View view2131493938;

  /**
   * Must run on the UI thread; any missing id or wrong view type makes the Butter Knife lookup
   * throw, with the quoted description naming the field, so the layout must contain every view
   * listed here.
   */
  @UiThread
  public RankManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rankRecycle = Utils.findRequiredViewAsType(source, R.id.rank_recycle, "field 'rankRecycle'", RecyclerView.class);
    // Clickable views are fetched as plain View first and cast afterwards, because the uncast
    // reference is what gets stored for unbinding and receives the listener.
    view = Utils.findRequiredView(source, R.id.more_content, "field 'moreContent' and method 'onViewClicked'");
    target.moreContent = Utils.castView(view, R.id.more_content, "field 'moreContent'", TextView.class);
    view2131493560 = view;
    // The debouncing listener drops clicks that repeat in quick succession, so one tap cannot
    // start the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view passes itself to the same handler, so the target must tell them
        // apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grouptitles, "field 'grouptitles' and method 'onViewClicked'");
    target.grouptitles = Utils.castView(view, R.id.grouptitles, "field 'grouptitles'", TextView.class);
    view2131493332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is only assigned here; no click listener is attached to it by this binding.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.picRecycler = Utils.findRequiredViewAsType(source, R.id.pic_recycler, "field 'picRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.insertuser, "field 'insertuser' and method 'onViewClicked'");
    target.insertuser = Utils.castView(view, R.id.insertuser, "field 'insertuser'", TextView.class);
    view2131493405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.insertgroup, "field 'insertgroup' and method 'onViewClicked'");
    target.insertgroup = Utils.castView(view, R.id.insertgroup, "field 'insertgroup'", TextView.class);
    view2131493404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The picture view must be the project's CircularImageView, not a plain ImageView, or the
    // typed lookup fails.
    target.imgPics = Utils.findRequiredViewAsType(source, R.id.img_pics, "field 'imgPics'", CircularImageView.class);
    target.typess = Utils.findRequiredViewAsType(source, R.id.typess, "field 'typess'", TextView.class);
    target.moreContentss = Utils.findRequiredViewAsType(source, R.id.more_contentss, "field 'moreContentss'", TextView.class);
    target.tvNames = Utils.findRequiredViewAsType(source, R.id.tv_names, "field 'tvNames'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.tvWeiyuan = Utils.findRequiredViewAsType(source, R.id.tv_weiyuan, "field 'tvWeiyuan'", TextView.class);
    target.tvQiandao = Utils.findRequiredViewAsType(source, R.id.tv_qiandao, "field 'tvQiandao'", TextView.class);
    target.tvGroups = Utils.findRequiredViewAsType(source, R.id.tv_groups, "field 'tvGroups'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_classtask, "field 'tvClasstask' and method 'onViewClicked'");
    target.tvClasstask = Utils.castView(view, R.id.tv_classtask, "field 'tvClasstask'", TextView.class);
    view2131493953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativeLayouts = Utils.findRequiredViewAsType(source, R.id.relative_layouts, "field 'relativeLayouts'", RelativeLayout.class);
    target.linearAllUser = Utils.findRequiredViewAsType(source, R.id.linear_all_user, "field 'linearAllUser'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.insert_groupss_count, "field 'insertGroupssCount' and method 'onViewClicked'");
    target.insertGroupssCount = Utils.castView(view, R.id.insert_groupss_count, "field 'insertGroupssCount'", TextView.class);
    view2131493399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_class, "field 'imgClass' and method 'onViewClicked'");
    target.imgClass = Utils.castView(view, R.id.img_class, "field 'imgClass'", ImageView.class);
    view2131493374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tv_notice' and method 'onViewClicked'");
    target.tv_notice = Utils.castView(view, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    view2131494005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_traindate, "field 'tv_traindate' and method 'onViewClicked'");
    target.tv_traindate = Utils.castView(view, R.id.tv_traindate, "field 'tv_traindate'", TextView.class);
    view2131494067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_analynis, "field 'tv_analynis' and method 'onViewClicked'");
    target.tv_analynis = Utils.castView(view, R.id.tv_analynis, "field 'tv_analynis'", TextView.class);
    view2131493938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last lookup; any failure above leaves the target partly bound, because fields are
    // assigned one at a time.
    target.recyclerExamlist = Utils.findRequiredViewAsType(source, R.id.recycler_examlist, "field 'recyclerExamlist'", RecyclerView.class);
  }

  /**
   * Subclasses that override this must call super, or the fields and listeners set here stay in
   * place.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the views be collected even if the activity object outlives its
    // layout.
    target.rankRecycle = null;
    target.moreContent = null;
    target.grouptitles = null;
    target.btnBack = null;
    target.picRecycler = null;
    target.insertuser = null;
    target.insertgroup = null;
    target.imgPics = null;
    target.typess = null;
    target.moreContentss = null;
    target.tvNames = null;
    target.tvJifen = null;
    target.tvWeiyuan = null;
    target.tvQiandao = null;
    target.tvGroups = null;
    target.tvClasstask = null;
    target.relativeLayouts = null;
    target.linearAllUser = null;
    target.insertGroupssCount = null;
    target.imgClass = null;
    target.tv_notice = null;
    target.tv_traindate = null;
    target.tv_analynis = null;
    target.recyclerExamlist = null;

    // Each listener refers to the target, so it is removed before the view reference is dropped;
    // otherwise a view could keep the activity reachable.
    view2131493560.setOnClickListener(null);
    view2131493560 = null;
    view2131493332.setOnClickListener(null);
    view2131493332 = null;
    view2131493405.setOnClickListener(null);
    view2131493405 = null;
    view2131493404.setOnClickListener(null);
    view2131493404 = null;
    view2131493953.setOnClickListener(null);
    view2131493953 = null;
    view2131493399.setOnClickListener(null);
    view2131493399 = null;
    view2131493374.setOnClickListener(null);
    view2131493374 = null;
    view2131494005.setOnClickListener(null);
    view2131494005 = null;
    view2131494067.setOnClickListener(null);
    view2131494067 = null;
    view2131493938.setOnClickListener(null);
    view2131493938 = null;

    // Cleared last, after every field and listener, so the null check above holds only once all
    // cleanup is done.
    this.target = null;
  }
}
