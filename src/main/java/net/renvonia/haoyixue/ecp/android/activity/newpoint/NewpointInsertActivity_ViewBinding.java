/*
 * Looks up NewpointInsertActivity's views by id and assigns them to its fields. Back, delete, the
 * category label and submit each get a click listener that calls the same onViewClicked with the
 * clicked view, and that method tells them apart by id. The description strings name the field and
 * method tied to each id, for the error raised when a view is missing. unbind undoes all of this
 * and must run only once.
 */
package net.renvonia.haoyixue.ecp.android.activity.newpoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.widget.DXEditText;

public class NewpointInsertActivity_ViewBinding<T extends NewpointInsertActivity> implements Unbinder {
  protected T target;

  /**
   * Only clickable views are kept here, so unbind can remove their listeners. The title and the
   * two edit fields have no listener and are not stored.
   */
  private View btnBackView;

  private View deleteView;

  private View tvPointTypeView;

  private View submitView;

  @UiThread
  public NewpointInsertActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    btnBackView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one is handled,
    // so a double tap on submit or delete does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along so that onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point_type, "field 'tvPointType' and method 'onViewClicked'");
    target.tvPointType = Utils.castView(view, R.id.tv_point_type, "field 'tvPointType'", TextView.class);
    tvPointTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSelfScore = Utils.findRequiredViewAsType(source, R.id.et_self_score, "field 'etSelfScore'", DXEditText.class);
    target.etPointContent = Utils.findRequiredViewAsType(source, R.id.et_point_content, "field 'etPointContent'", DXEditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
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
    // A second unbind finds target already null and throws instead of failing on the cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.title = null;
    target.delete = null;
    target.tvPointType = null;
    target.etSelfScore = null;
    target.etPointContent = null;
    target.submit = null;

    // Removing the listeners releases the anonymous listeners, which each capture target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    tvPointTypeView.setOnClickListener(null);
    tvPointTypeView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // Cleared last, so the guard above treats any later call as a repeat.
    this.target = null;
  }
}
