/*
 * Binds TraindateActivity's back button, header title and section container into its fields and
 * routes back clicks to onViewClicked. unbind reverses this once and throws if it is called again.
 */
package net.renvonia.haoyixue.ecp.android.activity.traindate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renvonia.haoyixue.ecp.android.R;

public class TraindateActivity_ViewBinding<T extends TraindateActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear the back button's listener.
   */
  private View view2131493095;

  @UiThread
  public TraindateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    view2131493095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    // The cast fails unless layout_variable_content is a LinearLayout, which the activity needs
    // for its LinearLayout.LayoutParams.
    target.dynamicModuleLayout = Utils.findRequiredViewAsType(source, R.id.layout_variable_content, "field 'dynamicModuleLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.headerTitle = null;
    target.dynamicModuleLayout = null;

    // Clearing the listener releases the anonymous class that captures target.
    view2131493095.setOnClickListener(null);
    view2131493095 = null;
  }
}
