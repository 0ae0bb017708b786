/*
 * Connects NewpointActivity's annotated fields to views in its layout and routes taps on btnBack
 * and insert to onViewClicked. The constructor looks up each required id in source, casts it to
 * the field's type and stores it on target. unbind clears those fields and both click listeners,
 * then refuses to run a second time.
 */
package net.renvonia.haoyixue.ecp.android.activity.newpoint;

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

public class NewpointActivity_ViewBinding<T extends NewpointActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the btnBack view so unbind can remove its listener after the target's fields are
   * cleared.
   */
  private View view2131493095;

  private View view2131493398;

  @UiThread
  public NewpointActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so the error raised for a missing id
    // says what needed it.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    view2131493095 = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no click handler are looked up and cast in one call, so no view reference is
    // kept for them.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.insert, "field 'insert' and method 'onViewClicked'");
    target.insert = Utils.castView(view, R.id.insert, "field 'insert'", TextView.class);
    view2131493398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linear01 = Utils.findRequiredViewAsType(source, R.id.linear_01, "field 'linear01'", LinearLayout.class);
    target.linear02 = Utils.findRequiredViewAsType(source, R.id.linear_02, "field 'linear02'", LinearLayout.class);
    target.allpoint = Utils.findRequiredViewAsType(source, R.id.allpoint, "field 'allpoint'", TextView.class);
    target.recyclerPoint = Utils.findRequiredViewAsType(source, R.id.recycler_point, "field 'recyclerPoint'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.title = null;
    target.insert = null;
    target.linear01 = null;
    target.linear02 = null;
    target.allpoint = null;
    target.recyclerPoint = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131493095.setOnClickListener(null);
    view2131493095 = null;
    view2131493398.setOnClickListener(null);
    view2131493398 = null;

    this.target = null;
  }
}
