/*
 * Binds TestActivity's back view and four text views from source into the activity's fields. A
 * debounced back click goes to the no-argument onViewClicked(). unbind() clears the fields and the
 * listener, and throws IllegalStateException if it is called again.
 */
package net.renvonia.haoyixue.ecp.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renvonia.haoyixue.ecp.android.R;

/**
 * Binds the countdown's views and routes the back click to onViewClicked.
 */
public class TestActivity_ViewBinding<T extends TestActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind() can detach the back listener.
   */
  private View backView;

  @UiThread
  public TestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls onViewClicked without the view; back is the only clickable view here, so no id
        // check is needed.
        target.onViewClicked();
      }
    });
    target.cardTitle = Utils.findRequiredViewAsType(source, R.id.cardTitle, "field 'cardTitle'", TextView.class);
    target.currentTime = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'currentTime'", TextView.class);
    // The field workNames is bound to layout id workName; the two names differ, so a rename must
    // keep both in step.
    target.workNames = Utils.findRequiredViewAsType(source, R.id.workName, "field 'workNames'", TextView.class);
    target.workTime = Utils.findRequiredViewAsType(source, R.id.work_time, "field 'workTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.cardTitle = null;
    target.currentTime = null;
    target.workNames = null;
    target.workTime = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
