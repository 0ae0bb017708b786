/*
 * Binds eight views of ResultActivity to its fields and sends clicks on the back button and the
 * add-folder button to onViewClicked through debouncing listeners. unbind() nulls the fields,
 * removes the two listeners and may be called only once per binding.
 */
package net.renvonia.haoyixue.ecp.android.activity.Result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import net.renvonia.haoyixue.ecp.android.R;

public class ResultActivity_ViewBinding<T extends ResultActivity> implements Unbinder {
  protected T target;

  /**
   * The back button, kept so unbind() can remove its listener.
   */
  private View view2131493095;

  /**
   * The add-folder button, kept for the same reason.
   */
  private View view2131493402;

  @UiThread
  public ResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The layout's btnBack must be a TextView here, or castView throws.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    view2131493095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same handler, which picks its action by view id.
        target.onViewClicked(p0);
      }
    });
    target.recyclerResult = Utils.findRequiredViewAsType(source, R.id.recycler_result, "field 'recyclerResult'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvResultNumber = Utils.findRequiredViewAsType(source, R.id.tv_result_number, "field 'tvResultNumber'", TextView.class);
    target.tvPollNumber = Utils.findRequiredViewAsType(source, R.id.tv_poll_number, "field 'tvPollNumber'", TextView.class);
    target.linearNumber = Utils.findRequiredViewAsType(source, R.id.linear_number, "field 'linearNumber'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.insert_result_folder, "field 'insertResultFolder' and method 'onViewClicked'");
    target.insertResultFolder = Utils.castView(view, R.id.insert_result_folder, "field 'insertResultFolder'", TextView.class);
    view2131493402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout is bound without a listener; the activity attaches its own in onCreate.
    target.refreshResultDetailss = Utils.findRequiredViewAsType(source, R.id.refresh_result_detailss, "field 'refreshResultDetailss'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.recyclerResult = null;
    target.title = null;
    target.tvResultNumber = null;
    target.tvPollNumber = null;
    target.linearNumber = null;
    target.insertResultFolder = null;
    target.refreshResultDetailss = null;

    // Listeners are removed so the views no longer refer to the activity.
    view2131493095.setOnClickListener(null);
    view2131493095 = null;
    view2131493402.setOnClickListener(null);
    view2131493402 = null;

    this.target = null;
  }
}
