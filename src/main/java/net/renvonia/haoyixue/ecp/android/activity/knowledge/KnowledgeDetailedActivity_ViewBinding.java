/*
 * Binds the views of KnowledgeDetailedActivity's layout into the activity's fields. Taps on the
 * play button, back button and thumb image all go to the activity's single onViewClicked method.
 * Every lookup is required, so the constructor can only run once the layout exists under source.
 * unbind reverses the binding: it clears every bound field and detaches the three click listeners,
 * whose views it keeps in its own fields.
 */
package net.renvonia.haoyixue.ecp.android.activity.knowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.widget.CustomLineLengthTabLayout;
import net.renvonia.haoyixue.ecp.android.widget.LabelTriangleView;
import net.renvonia.haoyixue.ecp.android.widget.SuspendedLayout;

public class KnowledgeDetailedActivity_ViewBinding<T extends KnowledgeDetailedActivity> implements Unbinder {
  /**
   * Set only between construction and unbind; a null target marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The raw views are kept so unbind can remove their click listeners; the typed fields on the
   * target are cleared separately.
   */
  private View videoPlayView;

  private View btnBackView;

  private View ivThumbView;

  @UiThread
  public KnowledgeDetailedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // The plain View is fetched first so the same object can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.video_play, "field 'videoPlay' and method 'onViewClicked'");
    target.videoPlay = Utils.castView(view, R.id.video_play, "field 'videoPlay'", ImageView.class);
    videoPlayView = view;
    // The three clickable views share one handler, so onViewClicked must tell them apart by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvCountSee = Utils.findRequiredViewAsType(source, R.id.tv_count_see, "field 'tvCountSee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_thumb, "field 'ivThumb' and method 'onViewClicked'");
    target.ivThumb = Utils.castView(view, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    ivThumbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCountThumb = Utils.findRequiredViewAsType(source, R.id.tv_count_thumb, "field 'tvCountThumb'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", CustomLineLengthTabLayout.class);
    target.videoPager = Utils.findRequiredViewAsType(source, R.id.video_pager, "field 'videoPager'", ViewPager.class);
    target.videoScroll = Utils.findRequiredViewAsType(source, R.id.video_scroll, "field 'videoScroll'", SuspendedLayout.class);
    target.labelFinished = Utils.findRequiredViewAsType(source, R.id.label_finished, "field 'labelFinished'", LabelTriangleView.class);
    target.labelForce = Utils.findRequiredViewAsType(source, R.id.label_force, "field 'labelForce'", LabelTriangleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, before it reaches the listener views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.videoPlay = null;
    target.btnBack = null;
    target.title = null;
    target.tvCountSee = null;
    target.ivThumb = null;
    target.tvCountThumb = null;
    target.tabs = null;
    target.videoPager = null;
    target.videoScroll = null;
    target.labelFinished = null;
    target.labelForce = null;

    // Removing the listeners drops the anonymous classes' captured reference to the target, so the
    // activity is no longer reachable through its views.
    videoPlayView.setOnClickListener(null);
    videoPlayView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ivThumbView.setOnClickListener(null);
    ivThumbView = null;

    this.target = null;
  }
}
