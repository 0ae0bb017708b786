/*
 * Fills SearchExamAdapter.ViewHolder's three view fields from a row view, looked up by id and
 * checked against the expected type. unbind clears them again. A view that is missing or of the
 * wrong type makes the lookup fail with a message naming the field.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import net.renvonia.haoyixue.ecp.android.R;

public class SearchExamAdapter$ViewHolder_ViewBinding<T extends SearchExamAdapter.ViewHolder> implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public SearchExamAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvExamname = Utils.findRequiredViewAsType(source, R.id.tv_examname, "field 'tvExamname'", TextView.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", ImageView.class);
    // layout is looked up as a plain View, so any view type with that id is accepted.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvExamname = null;
    target.imgCheck = null;
    target.layout = null;

    this.target = null;
  }
}
