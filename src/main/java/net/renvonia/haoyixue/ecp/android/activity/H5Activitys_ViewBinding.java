/*
 * Wires H5Activitys' views. The constructor finds each required view in source and casts it into
 * the target's fields. Back and confirm get debounced listeners that forward to
 * target.onViewClicked. unbind clears the four fields and both listeners, and throws if called
 * again.
 */
package net.renvonia.haoyixue.ecp.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renvonia.haoyixue.ecp.android.R;

/**
 * Binds the web page's views and routes back and confirm clicks to onViewClicked.
 */
public class H5Activitys_ViewBinding<T extends H5Activitys> implements Unbinder {
  /**
   * Set to null in unbind, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept so unbind can detach the listener after the field is cleared.
   */
  private View btnBackView;

  private View btn_okView;

  @UiThread
  public H5Activitys_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id fails here. The text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", Button.class);
    btnBackView = view;
    // Debounced, so rapid repeat taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title and container are bound as fields only, without listeners.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webContainer = Utils.findRequiredViewAsType(source, R.id.webContainer, "field 'webContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClicked'");
    // btn_ok is cast to Button, so the layout must use a Button for it.
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    btn_okView = view;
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
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.title = null;
    target.webContainer = null;
    target.btn_ok = null;

    // Listeners are removed before the references are dropped.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btn_okView.setOnClickListener(null);
    btn_okView = null;

    this.target = null;
  }
}
