/*
 * Fills NewpointChooseActivity's view fields from the layout under source. Clicks on the back and
 * complete views go through DebouncingOnClickListener to target.onViewClicked, so taps in quick
 * succession call it once. The two clickable views are kept so that unbind() can clear their
 * listeners. unbind() nulls every field it set and may run once; a second call throws
 * IllegalStateException.
 */
package net.renvonia.haoyixue.ecp.android.activity.newpoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import net.renvonia.haoyixue.ecp.android.R;

public class NewpointChooseActivity_ViewBinding<T extends NewpointChooseActivity> implements Unbinder {
  protected T target;

  private View btnBackView;

  private View completeView;

  @UiThread
  public NewpointChooseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout lacks this id, so a missing view shows up at
    // bind time.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title and recyclerChoosePoint get no listener, so they are not kept here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onViewClicked'");
    target.complete = Utils.castView(view, R.id.complete, "field 'complete'", TextView.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerChoosePoint = Utils.findRequiredViewAsType(source, R.id.recycler_choose_point, "field 'recyclerChoosePoint'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.title = null;
    target.complete = null;
    target.recyclerChoosePoint = null;

    // Clearing the listeners stops the views from holding on to the target after unbinding.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    completeView.setOnClickListener(null);
    completeView = null;

    this.target = null;
  }
}
