/*
 * Binds AttendanceActivity's back view, title, attendance list, two rate labels and empty-data
 * label from source. Back gets a debounced listener that calls the no-argument onViewClicked().
 * unbind() nulls the six fields, removes that listener and clears target, and throws
 * IllegalStateException on a second call.
 */
package net.renvonia.haoyixue.ecp.android.activity.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import net.renvonia.haoyixue.ecp.android.R;

public class AttendanceActivity_ViewBinding<T extends AttendanceActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind() can remove the back listener.
   */
  private View backView;

  @UiThread
  public AttendanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Bound from layout id card_title, while TestActivity's field of the same name comes from
    // cardTitle.
    target.cardTitle = Utils.findRequiredViewAsType(source, R.id.card_title, "field 'cardTitle'", TextView.class);
    // castView throws if the view at recycler_attend is not a RecyclerView.
    target.recyclerAttend = Utils.findRequiredViewAsType(source, R.id.recycler_attend, "field 'recyclerAttend'", RecyclerView.class);
    target.tvRateAttandence = Utils.findRequiredViewAsType(source, R.id.tv_rate_attandence, "field 'tvRateAttandence'", TextView.class);
    target.tvRatePercents = Utils.findRequiredViewAsType(source, R.id.tv_rate_percents, "field 'tvRatePercents'", TextView.class);
    target.tvNulldata = Utils.findRequiredViewAsType(source, R.id.tv_nulldata, "field 'tvNulldata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.cardTitle = null;
    target.recyclerAttend = null;
    target.tvRateAttandence = null;
    target.tvRatePercents = null;
    target.tvNulldata = null;

    // Clearing the listener drops the view's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
