/*
 * Looks up ExpertListActivity's header, tabs, pager, search box, normal content view and reload
 * button in a source layout and assigns them to the activity's fields. The back and reload buttons
 * share onViewClicked, which receives the clicked view to tell them apart. A missing id or a view
 * of the wrong class throws while constructing.
 */
package net.renvonia.haoyixue.ecp.android.activity.expert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.widget.DXEditText;
import net.renvonia.haoyixue.ecp.android.widget.NoAnimationViewpager;

/**
 * Binds seven view fields and sends clicks on btnBack and reLoad to onViewClicked. unbind clears
 * both.
 */
public class ExpertListActivity_ViewBinding<T extends ExpertListActivity> implements Unbinder {
  protected T target;

  private View btnBackView;

  /**
   * Kept apart from target.reLoad so unbind can reach it after the fields are nulled.
   */
  private View reLoadView;

  @UiThread
  public ExpertListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    btnBackView = view;
    // Debouncing lets a rapid double tap reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoAnimationViewpager.class);
    // The search box is bound as a field only; no click handler is set on it here.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", DXEditText.class);
    target.normalView = Utils.findRequiredViewAsType(source, R.id.normalView, "field 'normalView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reLoad, "field 'reLoad' and method 'onViewClicked'");
    target.reLoad = Utils.castView(view, R.id.reLoad, "field 'reLoad'", TextView.class);
    reLoadView = view;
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
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.title = null;
    target.tab = null;
    target.viewPager = null;
    target.search = null;
    target.normalView = null;
    target.reLoad = null;

    // Removing each listener drops its reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    reLoadView.setOnClickListener(null);
    reLoadView = null;

    this.target = null;
  }
}
