/*
 * ButterKnife binding for ReportListActivity: it finds each annotated view by id, stores it in the
 * activity's fields, and routes clicks on btnBack and tv_refresh to onViewClicked, which tells
 * them apart by id. unbind reverses all of this and can run only once.
 */
package net.renvonia.haoyixue.ecp.android.activity.reportlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renvonia.haoyixue.ecp.android.R;

public class ReportListActivity_ViewBinding<T extends ReportListActivity> implements Unbinder {
  /**
   * Held until unbind; unbind uses it being null to detect a second call.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View btnBackView;

  private View tvRefreshView;

  @UiThread
  public ReportListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from source. The text names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    btnBackView = view;
    // Both clickable views share onViewClicked, which branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerReports = Utils.findRequiredViewAsType(source, R.id.recycler_reports, "field 'recyclerReports'", RecyclerView.class);
    target.linearShow = Utils.findRequiredViewAsType(source, R.id.linear_show, "field 'linearShow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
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
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.title = null;
    target.recyclerReports = null;
    target.linearShow = null;
    target.tvRefresh = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity alive.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;

    this.target = null;
  }
}
