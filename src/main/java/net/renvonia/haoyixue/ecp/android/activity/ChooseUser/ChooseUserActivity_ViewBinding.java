/*
 * Wires ChooseUserActivity's views. The constructor looks up each required view in source, casts
 * it into the target's field, and gives back and complete debounced listeners that forward to
 * target.onViewClicked. unbind clears those fields and listeners, and a second call throws.
 */
package net.renvonia.haoyixue.ecp.android.activity.ChooseUser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renvonia.haoyixue.ecp.android.R;

/**
 * Fills `ChooseUserActivity`'s view fields and sends clicks on back and complete to
 * `onViewClicked`.
 */
public class ChooseUserActivity_ViewBinding<T extends ChooseUserActivity> implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept so unbind can remove the listener after the target's fields are cleared.
   */
  private View btnBackView;

  private View completeView;

  @UiThread
  public ChooseUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the id. The text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    btnBackView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onViewClicked'");
    target.complete = Utils.castView(view, R.id.complete, "field 'complete'", TextView.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list only gets its field, with no click listener.
    target.recycler_chooseUser = Utils.findRequiredViewAsType(source, R.id.recycler_chooseUser, "field 'recycler_chooseUser'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null)  throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.complete = null;
    target.recycler_chooseUser = null;

    // Listeners are removed so the views no longer hold the target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    completeView.setOnClickListener(null);
    completeView = null;

    this.target = null;
  }
}
