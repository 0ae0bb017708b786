/*
 * Binds EbookButtonListActivity's header, list, refresh layout, edit controls and search box from
 * a source layout, and sends clicks on back and on the search box to onViewClicked with the
 * clicked view, which the activity tells apart by id. The constructor must run before the fields
 * are used. unbind clears the fields and both listeners, and may run only once.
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
 * Binds the e-book list's views and routes back and search clicks to onViewClicked.
 */
public class EbookButtonListActivity_ViewBinding<T extends EbookButtonListActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here, apart from the target's fields, so unbind can remove their
   * listeners after those fields are nulled.
   */
  private View btnBackView;

  private View searchView;

  @UiThread
  public EbookButtonListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycleResultDetail = Utils.findRequiredViewAsType(source, R.id.recycle_result_detail, "field 'recycleResultDetail'", RecyclerView.class);
    target.refreshResultDetailss = Utils.findRequiredViewAsType(source, R.id.refresh_result_detailss, "field 'refreshResultDetailss'", TwinklingRefreshLayout.class);
    target.complete = Utils.findRequiredViewAsType(source, R.id.complete, "field 'complete'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    // The search field is a DXEditText that takes clicks, so tapping it reaches onViewClicked like
    // a button.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", DXEditText.class);
    searchView = view;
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
    // Throws on a second call, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.title = null;
    target.recycleResultDetail = null;
    target.refreshResultDetailss = null;
    target.complete = null;
    target.edit = null;
    target.search = null;

    // Removing the listeners drops their references to the target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
