/*
 * Binds PostsurveyActivity's back button, title and survey list by id. A back click, debounced,
 * calls onViewClicked with no argument, because it is the only clickable view. unbind nulls the
 * three fields, removes the back listener, and throws if the bindings were already cleared.
 */
package net.renvonia.haoyixue.ecp.android.activity.postsurvey;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import net.renvonia.haoyixue.ecp.android.R;

public class PostsurveyActivity_ViewBinding<T extends PostsurveyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View btnBackView;

  @UiThread
  public PostsurveyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerSurvey = Utils.findRequiredViewAsType(source, R.id.recycler_survey, "field 'recyclerSurvey'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.title = null;
    target.recyclerSurvey = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;

    this.target = null;
  }
}
