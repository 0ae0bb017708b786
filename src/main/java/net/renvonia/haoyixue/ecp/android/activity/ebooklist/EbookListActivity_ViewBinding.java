/*
 * Binds EbookListActivity's header, the alls and mine tabs, list, refresh layout, search box and
 * edit controls from a source layout. Four views, back, alls, mine and search, send clicks to the
 * one onViewClicked with the clicked view, so the activity switches on its id. A missing or
 * wrongly typed id throws during construction; unbind clears the fields and the four listeners,
 * and only once.
 */
package net.renvonia.haoyixue.ecp.android.activity.ebooklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import net.renvonia.haoyixue.ecp.android.widget.DXEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renvonia.haoyixue.ecp.android.R;

/**
 * Binds the e-book list's views and routes back, tab and search clicks to onViewClicked.
 */
public class EbookListActivity_ViewBinding<T extends EbookListActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is also kept here, so unbind can still reach it after nulling the target's
   * fields.
   */
  private View btnBackView;

  private View allsView;

  private View mineView;

  private View searchView;

  @UiThread
  public EbookListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once with the quoted description if the id is absent, so a layout
    // change shows up here rather than at first use.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The alls and mine tabs share the back button's handler; telling them apart is left to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.alls, "field 'alls' and method 'onViewClicked'");
    target.alls = Utils.castView(view, R.id.alls, "field 'alls'", TextView.class);
    allsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine, "field 'mine' and method 'onViewClicked'");
    target.mine = Utils.castView(view, R.id.mine, "field 'mine'", TextView.class);
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleResultDetail = Utils.findRequiredViewAsType(source, R.id.recycle_result_detail, "field 'recycleResultDetail'", RecyclerView.class);
    target.refreshResultDetailss = Utils.findRequiredViewAsType(source, R.id.refresh_result_detailss, "field 'refreshResultDetailss'", TwinklingRefreshLayout.class);
    // Search clicks also go to onViewClicked, so the box acts as a button as well as a field.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", DXEditText.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    target.complete = Utils.findRequiredViewAsType(source, R.id.complete, "field 'complete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first has set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.alls = null;
    target.mine = null;
    target.recycleResultDetail = null;
    target.refreshResultDetailss = null;
    target.search = null;
    target.edit = null;
    target.complete = null;

    // Each listener refers to the target; clearing them drops those references.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    allsView.setOnClickListener(null);
    allsView = null;
    mineView.setOnClickListener(null);
    mineView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
