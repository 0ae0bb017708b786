/*
 * Does for PhotoLargesActivity what the PhotoLargeActivity binding does. It finds image_large and
 * img_message, stores them in imageLarge and imagemessage, and routes clicks on both to a single
 * onViewClicked that receives the clicked view. unbind undoes each of these steps.
 */
package net.renvonia.haoyixue.ecp.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renvonia.haoyixue.ecp.android.R;

/**
 * Binds the two image views and routes their clicks to onViewClicked.
 */
public class PhotoLargesActivity_ViewBinding<T extends PhotoLargesActivity> implements Unbinder {
  protected T target;

  /**
   * The bound views are kept here, apart from the target's fields, so unbind can still remove
   * their listeners after it has cleared those fields.
   */
  private View imageLargeView;

  private View imagemessageView;

  @UiThread
  public PhotoLargesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the view is missing, findRequiredView fails with a message built from this description.
    view = Utils.findRequiredView(source, R.id.image_large, "field 'imageLarge' and method 'onViewClicked'");
    target.imageLarge = Utils.castView(view, R.id.image_large, "field 'imageLarge'", ImageView.class);
    imageLargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_message, "field 'imagemessage' and method 'onViewClicked'");
    target.imagemessage = Utils.castView(view, R.id.img_message, "field 'imagemessage'", ImageView.class);
    imagemessageView = view;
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
    // target also serves as the bound flag: null means unbind has already run, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageLarge = null;
    target.imagemessage = null;

    imageLargeView.setOnClickListener(null);
    imageLargeView = null;
    imagemessageView.setOnClickListener(null);
    imagemessageView = null;

    this.target = null;
  }
}
