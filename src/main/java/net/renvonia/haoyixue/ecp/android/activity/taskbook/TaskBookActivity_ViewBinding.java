/*
 * Connects TaskBookActivity's annotated fields to views in the given layout and sends taps on back
 * and refresh to onViewClicked. The constructor needs the layout already inflated in source,
 * because every lookup is required. unbind reverses this: it clears the fields and click listeners
 * and can run only once.
 */
package net.renvonia.haoyixue.ecp.android.activity.taskbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renvonia.haoyixue.ecp.android.R;

public class TaskBookActivity_ViewBinding<T extends TaskBookActivity> implements Unbinder {
  /**
   * Held until unbind; when it is null, the bindings have already been cleared.
   */
  protected T target;

  /**
   * The back view is kept here so unbind can remove its click listener.
   */
  private View view2131493095;

  /**
   * The refresh view is kept here for the same reason as the back view.
   */
  private View view2131494027;

  @UiThread
  public TaskBookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout.
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    view2131493095 = view;
    // The debouncing listener drops repeated taps that come in too quickly, so onViewClicked does
    // not run twice for one fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.tvNames = Utils.findRequiredViewAsType(source, R.id.tv_names, "field 'tvNames'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvPointEnd = Utils.findRequiredViewAsType(source, R.id.tv_point_end, "field 'tvPointEnd'", TextView.class);
    target.tvPointCurrent = Utils.findRequiredViewAsType(source, R.id.tv_point_current, "field 'tvPointCurrent'", TextView.class);
    target.tvTaskContent = Utils.findRequiredViewAsType(source, R.id.tv_taskcontent, "field 'tvTaskContent'", WebView.class);
    target.linearTask = Utils.findRequiredViewAsType(source, R.id.linear_task, "field 'linearTask'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    view2131494027 = view;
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
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.headerTitle = null;
    target.tvNames = null;
    target.tvYear = null;
    target.tvPointEnd = null;
    target.tvPointCurrent = null;
    target.tvTaskContent = null;
    target.linearTask = null;
    target.tvRefresh = null;

    // Removing the listeners first ensures the views no longer hold click handlers that call into
    // the activity.
    view2131493095.setOnClickListener(null);
    view2131493095 = null;
    view2131494027.setOnClickListener(null);
    view2131494027 = null;

    this.target = null;
  }
}
