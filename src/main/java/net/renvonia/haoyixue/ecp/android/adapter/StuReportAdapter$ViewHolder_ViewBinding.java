/*
 * Fills StuReportAdapter.ViewHolder's eight view fields from a student row, each found by id and
 * checked against its declared type. unbind clears every field and the stored target. The
 * constructor throws if any view is missing or of the wrong type, so a layout used for these rows
 * must contain all eight ids.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.widget.CircularImageView;

public class StuReportAdapter$ViewHolder_ViewBinding<T extends StuReportAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StuReportAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // head_imag must be a CircularImageView, not just any ImageView, for the type check to pass.
    target.headImag = Utils.findRequiredViewAsType(source, R.id.head_imag, "field 'headImag'", CircularImageView.class);
    target.ranking = Utils.findRequiredViewAsType(source, R.id.ranking, "field 'ranking'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
    target.finishCourseCount = Utils.findRequiredViewAsType(source, R.id.finish_course_count, "field 'finishCourseCount'", TextView.class);
    target.finishTestCount = Utils.findRequiredViewAsType(source, R.id.finish_test_count, "field 'finishTestCount'", TextView.class);
    target.testPoint = Utils.findRequiredViewAsType(source, R.id.test_point, "field 'testPoint'", TextView.class);
    // mark is looked up as a FrameLayout, so the layout's view with that id must be one.
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException, because the first call nulls target at
    // its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headImag = null;
    target.ranking = null;
    target.name = null;
    target.introduce = null;
    target.finishCourseCount = null;
    target.finishTestCount = null;
    target.testPoint = null;
    target.mark = null;

    // Dropping the holder reference as well lets the holder be collected even while this object is
    // still held.
    this.target = null;
  }
}
