/*
 * Binds a MaplocationActicity's map view, back button, title, sign-in text and location text from
 * the given root view into its fields. Clicks on the back button and the sign-in text are routed
 * to the target's onViewClicked. The two clickable views are kept so unbind can remove their
 * listeners. unbind then clears every bound field and the target, and a second unbind throws
 * IllegalStateException.
 */
package net.renvonia.haoyixue.ecp.android.activity.maplocation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;

import net.renvonia.haoyixue.ecp.android.R;

public class MaplocationActicity_ViewBinding<T extends MaplocationActicity> implements Unbinder {
  protected T target;

  private View view2131493095;

  private View view2131494043;

  @UiThread
  public MaplocationActicity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    view2131493095 = view;
    // Debounced so rapid repeated taps do not reach the target repeatedly; both buttons share
    // target.onViewClicked, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_signin, "field 'tvSignin' and method 'onViewClicked'");
    target.tvSignin = Utils.castView(view, R.id.tv_signin, "field 'tvSignin'", TextView.class);
    view2131494043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapView = null;
    target.btnBack = null;
    target.headerTitle = null;
    target.tvSignin = null;
    target.tvLocation = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released target.
    view2131493095.setOnClickListener(null);
    view2131493095 = null;
    view2131494043.setOnClickListener(null);
    view2131494043 = null;

    this.target = null;
  }
}
