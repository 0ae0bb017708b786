/*
 * Connects a PostSurveyAdapter row's views to its holder's fields and clears them again. The
 * constructor finds each view by id in the row and stores it on the target, and unbind sets those
 * fields and the target back to null. unbind may run only once, because a second call throws.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import net.renvonia.haoyixue.ecp.android.R;

public class PostSurveyAdapter$ViewHolder_ViewBinding<T extends PostSurveyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PostSurveyAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the row lacks the id or the view has
    // another type.
    target.tvSurveyname = Utils.findRequiredViewAsType(source, R.id.tv_surveyname, "field 'tvSurveyname'", TextView.class);
    target.tvSurveytime = Utils.findRequiredViewAsType(source, R.id.tv_surveytime, "field 'tvSurveytime'", TextView.class);
    target.linearOnclick = Utils.findRequiredViewAsType(source, R.id.linear_onclick, "field 'linearOnclick'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSurveyname = null;
    target.tvSurveytime = null;
    target.linearOnclick = null;

    this.target = null;
  }
}
