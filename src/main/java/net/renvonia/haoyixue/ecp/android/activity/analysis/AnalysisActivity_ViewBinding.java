/*
 * Binds AnalysisActivity's back button, title, count text, three labels, list and complete view
 * from source. btnBack and tv01 get debounced listeners that both call onViewClicked(View), so the
 * handler must tell them apart by the view's id. unbind() nulls all eight fields, removes both
 * listeners and clears target; a second call throws IllegalStateException.
 */
package net.renvonia.haoyixue.ecp.android.activity.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renvonia.haoyixue.ecp.android.R;

/**
 * Binds the views of AnalysisActivity and routes back and attendance clicks to onViewClicked.
 */
public class AnalysisActivity_ViewBinding<T extends AnalysisActivity> implements Unbinder {
  protected T target;

  /**
   * These two views are kept only so that unbind() can remove their listeners.
   */
  private View viewBtnBack;

  private View viewTv01;

  @UiThread
  public AnalysisActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvUsercount = Utils.findRequiredViewAsType(source, R.id.tv_usercount, "field 'tvUsercount'", TextView.class);
    // tv01 is the only clickable one of the three label views; tv02 and tv03 are bound without
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_01, "field 'tv01' and method 'onViewClicked'");
    target.tv01 = Utils.castView(view, R.id.tv_01, "field 'tv01'", TextView.class);
    viewTv01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv02'", TextView.class);
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv03'", TextView.class);
    // castView throws if the view at recycler_list is not a RecyclerView.
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
    // complete is bound as a plain field and gets no click listener here.
    target.complete = Utils.findRequiredViewAsType(source, R.id.complete, "field 'complete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.title = null;
    target.tvUsercount = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.recyclerList = null;
    target.complete = null;
    // Listeners are removed from the stored views, since the target's fields were already nulled
    // above.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTv01.setOnClickListener(null);
    viewTv01 = null;

    this.target = null;
  }
}
