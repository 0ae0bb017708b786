/*
 * Connects a PhotoActivity to its views. The constructor looks up back, title and photoViewpager
 * in the source view and sets them on the target, and unbind reverses this. Only back gets a click
 * listener, which calls onViewClicked with no argument; its view is kept in backView so unbind can
 * remove the listener.
 */
package net.renvonia.haoyixue.ecp.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renvonia.haoyixue.ecp.android.R;

/**
 * Binds the gallery's views and routes the back click to onViewClicked.
 */
public class PhotoActivity_ViewBinding<T extends PhotoActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public PhotoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not found in source, and this text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.photoViewpager = Utils.findRequiredViewAsType(source, R.id.photo_viewpager, "field 'photoViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.photoViewpager = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
