/*
 * Binds the two certificate grids and their containers from the root view into a
 * MyCertificateActivity. Debounced clicks on the back and complete views are forwarded to its
 * onViewClicked. Those two views are stored only for unbind, which removes their listeners and
 * nulls every bound field and the target. Calling unbind twice throws IllegalStateException.
 */
package net.renvonia.haoyixue.ecp.android.activity.mycertificate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renvonia.haoyixue.ecp.android.R;

public class MyCertificateActivity_ViewBinding<T extends MyCertificateActivity> implements Unbinder {
  protected T target;

  private View view2131493095;

  private View view2131493179;

  @UiThread
  public MyCertificateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerCertificate1 = Utils.findRequiredViewAsType(source, R.id.recycler_certificate1, "field 'recyclerCertificate1'", RecyclerView.class);
    target.recyclerCertificate2 = Utils.findRequiredViewAsType(source, R.id.recycler_certificate2, "field 'recyclerCertificate2'", RecyclerView.class);
    target.relative01 = Utils.findRequiredViewAsType(source, R.id.relative01, "field 'relative01'", RelativeLayout.class);
    target.relative02 = Utils.findRequiredViewAsType(source, R.id.relative02, "field 'relative02'", RelativeLayout.class);
    View view;
    // btnBack and complete are looked up only to attach click listeners and are not stored on the
    // target. Each must still exist in the layout, or the lookup fails and names the method.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view2131493095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete, "method 'onViewClicked'");
    view2131493179 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerCertificate1 = null;
    target.recyclerCertificate2 = null;
    target.relative01 = null;
    target.relative02 = null;

    // Clearing the listeners first stops the detached views from forwarding clicks to the released
    // activity.
    view2131493095.setOnClickListener(null);
    view2131493095 = null;
    view2131493179.setOnClickListener(null);
    view2131493179 = null;

    this.target = null;
  }
}
