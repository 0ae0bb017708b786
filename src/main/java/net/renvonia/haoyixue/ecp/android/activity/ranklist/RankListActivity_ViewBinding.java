/*
 * Connects RankListActivity's bound fields to views found in a source hierarchy, and sends clicks
 * on btnBack and tv_refresh to the activity's onViewClicked. The constructor does all the lookups
 * and listener setup. unbind undoes it by nulling the fields, removing the listeners and clearing
 * target. A binding can be cleared only once.
 */
package net.renvonia.haoyixue.ecp.android.activity.ranklist;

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

public class RankListActivity_ViewBinding<T extends RankListActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View btnBackView;

  private View tvRefreshView;

  @UiThread
  public RankListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so ButterKnife's error message
    // says what needs the view when the id is missing.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    btnBackView = view;
    // ButterKnife's debouncing listener wraps the call, and the clicked view is passed on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerRank = Utils.findRequiredViewAsType(source, R.id.recycler_rank, "field 'recyclerRank'", RecyclerView.class);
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
    // A second call finds target already null from the first call and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.title = null;
    target.recyclerRank = null;
    target.linearShow = null;
    target.tvRefresh = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;

    this.target = null;
  }
}
