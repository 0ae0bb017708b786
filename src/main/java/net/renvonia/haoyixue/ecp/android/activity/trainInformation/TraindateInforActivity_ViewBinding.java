/*
 * Binds the views of a TraindateInforActivity layout into the activity's fields and wires two
 * clickable text views to its onViewClicked handler, then undoes all of it in unbind. The
 * constructor looks up each required view in the source tree by resource id and casts it to the
 * field's type. It keeps the two clickable views in private fields so unbind can detach their
 * listeners later. unbind may run only once per binding, because the second call finds target
 * already null and throws.
 */
package net.renvonia.haoyixue.ecp.android.activity.trainInformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renvonia.haoyixue.ecp.android.R;

public class TraindateInforActivity_ViewBinding<T extends TraindateInforActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the btnBack view only so unbind can remove its click listener.
   */
  private View view2131493095;

  /**
   * Holds the tv_workname view only so unbind can remove its click listener.
   */
  private View view2131494083;

  @UiThread
  public TraindateInforActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    view2131493095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // btnBack and tv_workname both route to the same handler, which receives the clicked view
        // so the activity can tell them apart.
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.complete = Utils.findRequiredViewAsType(source, R.id.complete, "field 'complete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_workname, "field 'tvWorkname' and method 'onViewClicked'");
    target.tvWorkname = Utils.castView(view, R.id.tv_workname, "field 'tvWorkname'", TextView.class);
    view2131494083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvStarttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tvStarttime'", TextView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
    target.tvWorkadress = Utils.findRequiredViewAsType(source, R.id.tv_workadress, "field 'tvWorkadress'", TextView.class);
    target.tvWorkitem = Utils.findRequiredViewAsType(source, R.id.tv_workitem, "field 'tvWorkitem'", TextView.class);
    target.tvWorktarget = Utils.findRequiredViewAsType(source, R.id.tv_worktarget, "field 'tvWorktarget'", TextView.class);
    target.tvEditwork = Utils.findRequiredViewAsType(source, R.id.tv_editwork, "field 'tvEditwork'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.workRecycler = Utils.findRequiredViewAsType(source, R.id.work_recycler, "field 'workRecycler'", RecyclerView.class);
    target.recyclerFiles = Utils.findRequiredViewAsType(source, R.id.recycler_files, "field 'recyclerFiles'", RecyclerView.class);
    target.tvArrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'tvArrow'", TextView.class);
    target.tvFilesmargin = Utils.findRequiredViewAsType(source, R.id.tv_filesmargin, "field 'tvFilesmargin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.title = null;
    target.complete = null;
    target.tvWorkname = null;
    target.tvType = null;
    target.tvStarttime = null;
    target.tvEndtime = null;
    target.tvWorkadress = null;
    target.tvWorkitem = null;
    target.tvWorktarget = null;
    target.tvEditwork = null;
    target.tvRemark = null;
    target.workRecycler = null;
    target.recyclerFiles = null;
    target.tvArrow = null;
    target.tvFilesmargin = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    view2131493095.setOnClickListener(null);
    view2131493095 = null;
    view2131494083.setOnClickListener(null);
    view2131494083 = null;
  }
}
