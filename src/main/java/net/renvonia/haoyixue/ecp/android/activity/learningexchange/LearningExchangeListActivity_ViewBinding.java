/*
 * Binds the back button, list, error view, refresh layout and title text of
 * LearningExchangeListActivity's layout into its fields. Taps on the back button and the error
 * view go to onViewClicked. unbind clears those fields and detaches both listeners, and it may run
 * only once.
 */
package net.renvonia.haoyixue.ecp.android.activity.learningexchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.widget.loadMoreRecycleView.LoadMoreRecyclerView;

public class LearningExchangeListActivity_ViewBinding<T extends LearningExchangeListActivity> implements Unbinder {
  protected T target;

  /**
   * Views kept only so unbind can detach their click listeners.
   */
  private View btnBackView;

  private View errorViewView;

  @UiThread
  public LearningExchangeListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    btnBackView = view;
    // Both listeners forward to the same method, which switches on the view id to finish the
    // activity or retry the load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", LoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.error_view, "field 'errorView' and method 'onViewClicked'");
    target.errorView = Utils.castView(view, R.id.error_view, "field 'errorView'", LinearLayout.class);
    errorViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SwipeRefreshLayout.class);
    target.topTip = Utils.findRequiredViewAsType(source, R.id.top_tip, "field 'topTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, before it touches listener views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.recyclerView = null;
    target.errorView = null;
    target.refreshView = null;
    target.topTip = null;

    // Dropping the listeners releases their captured reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    errorViewView.setOnClickListener(null);
    errorViewView = null;

    this.target = null;
  }
}
