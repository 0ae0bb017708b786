/*
 * Wires GroupActivity's annotated fields and click handler to its layout. The constructor looks up
 * each view by id in the given root and stores it in the target's field. On five of those views it
 * installs a DebouncingOnClickListener that forwards to onViewClicked. Those clickable views are
 * also kept in private fields so unbind can remove their listeners. unbind clears every target
 * field, every listener and then the target itself, so a second call throws IllegalStateException.
 * Adding or renaming a bound field in GroupActivity means changing this class to match.
 */
package net.renvonia.haoyixue.ecp.android.activity.Group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renvonia.haoyixue.ecp.android.R;

public class GroupActivity_ViewBinding<T extends GroupActivity> implements Unbinder {
  /**
   * The activity being bound. It becomes null once unbind has run, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Holds the back button so unbind can remove its listener. The next four fields do the same for
   * the group name, add-points, add-member and delete views, in that order.
   */
  private View view2131493095;

  private View view2131493987;

  private View view2131493401;

  private View view2131493400;

  private View view2131493204;

  @UiThread
  public GroupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing from
    // source, so the layout must contain every id used here.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    view2131493095 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables them after
    // the click being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.isLinear = Utils.findRequiredViewAsType(source, R.id.is_linear, "field 'isLinear'", LinearLayout.class);
    target.recycleGroup = Utils.findRequiredViewAsType(source, R.id.recycle_group, "field 'recycleGroup'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_groupname, "field 'tvGroupname' and method 'onViewClicked'");
    target.tvGroupname = Utils.castView(view, R.id.tv_groupname, "field 'tvGroupname'", TextView.class);
    view2131493987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGrouppoint = Utils.findRequiredViewAsType(source, R.id.tv_grouppoint, "field 'tvGrouppoint'", TextView.class);
    target.recyclerGrouppointss = Utils.findRequiredViewAsType(source, R.id.recycler_grouppointss, "field 'recyclerGrouppointss'", RecyclerView.class);
    target.relaLayoutst = Utils.findRequiredViewAsType(source, R.id.rela_layoutst, "field 'relaLayoutst'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.insert_pointxiangmus, "field 'insertPointxiangmus' and method 'onViewClicked'");
    target.insertPointxiangmus = Utils.castView(view, R.id.insert_pointxiangmus, "field 'insertPointxiangmus'", TextView.class);
    view2131493401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.insert_groupuser, "field 'insertGroupuser' and method 'onViewClicked'");
    target.insertGroupuser = Utils.castView(view, R.id.insert_groupuser, "field 'insertGroupuser'", TextView.class);
    view2131493400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_group, "field 'deleteGroup' and method 'onViewClicked'");
    target.deleteGroup = Utils.castView(view, R.id.delete_group, "field 'deleteGroup'", TextView.class);
    view2131493204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null)  throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.title = null;
    target.isLinear = null;
    target.recycleGroup = null;
    target.tvGroupname = null;
    target.tvGrouppoint = null;
    target.recyclerGrouppointss = null;
    target.relaLayoutst = null;
    target.insertPointxiangmus = null;
    target.insertGroupuser = null;
    target.deleteGroup = null;

    // Removing the listeners drops their captured references to the target, so the views no longer
    // hold the activity after unbinding.
    view2131493095.setOnClickListener(null);
    view2131493095 = null;
    view2131493987.setOnClickListener(null);
    view2131493987 = null;
    view2131493401.setOnClickListener(null);
    view2131493401 = null;
    view2131493400.setOnClickListener(null);
    view2131493400 = null;
    view2131493204.setOnClickListener(null);
    view2131493204 = null;

    this.target = null;
  }
}
