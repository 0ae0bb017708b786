/*
 * Connects CalendarActivity's annotated fields and its click method to the views of an inflated
 * layout. The constructor finds each view by id in source, casts it to the field's type and stores
 * it on target; each of the five clickable views also gets a DebouncingOnClickListener that
 * forwards to target.onViewClicked. Each clickable view is kept in its own field so that unbind
 * can later remove its listener. unbind nulls every view field on the target, detaches the
 * listeners and drops target, and a second call throws IllegalStateException.
 */
package net.renvonia.haoyixue.ecp.android.activity.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ldf.calendar.view.MonthPager;

import net.renvonia.haoyixue.ecp.android.R;

public class CalendarActivity_ViewBinding<T extends CalendarActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as already cleared.
   */
  protected T target;

  /**
   * This and the next four fields hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View view2131493911;

  private View view2131493869;

  private View view2131493606;

  private View view2131493437;

  private View view2131493095;

  @UiThread
  public CalendarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error thrown when the view is missing or has
    // the wrong type.
    target.yearText = Utils.findRequiredViewAsType(source, R.id.year_text, "field 'yearText'", TextView.class);
    // Looked up and cast in two steps because the same view is needed both for the field and for
    // the listener.
    view = Utils.findRequiredView(source, R.id.today_text, "field 'todayText' and method 'onViewClicked'");
    target.todayText = Utils.castView(view, R.id.today_text, "field 'todayText'", TextView.class);
    view2131493911 = view;
    // The debouncing listener drops rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share onViewClicked, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_month_week_text, "field 'switchMonthWeekText' and method 'onViewClicked'");
    target.switchMonthWeekText = Utils.castView(view, R.id.switch_month_week_text, "field 'switchMonthWeekText'", TextView.class);
    view2131493869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_month_text, "field 'nextMonthText' and method 'onViewClicked'");
    target.nextMonthText = Utils.castView(view, R.id.next_month_text, "field 'nextMonthText'", TextView.class);
    view2131493606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.last_month_text, "field 'lastMonthText' and method 'onViewClicked'");
    target.lastMonthText = Utils.castView(view, R.id.last_month_text, "field 'lastMonthText'", TextView.class);
    view2131493437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click method are only found and stored.
    target.monthPager = Utils.findRequiredViewAsType(source, R.id.month_pager, "field 'monthPager'", MonthPager.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", CoordinatorLayout.class);
    target.monthText = Utils.findRequiredViewAsType(source, R.id.current_month_text, "field 'monthText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    view2131493095 = view;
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
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the target's references to the views.
    target.yearText = null;
    target.todayText = null;
    target.switchMonthWeekText = null;
    target.nextMonthText = null;
    target.lastMonthText = null;
    target.monthPager = null;
    target.recycleView = null;
    target.content = null;
    target.monthText = null;
    target.btnBack = null;

    // Removing each listener drops the anonymous listener that captured target, then the view
    // reference itself is released.
    view2131493911.setOnClickListener(null);
    view2131493911 = null;
    view2131493869.setOnClickListener(null);
    view2131493869 = null;
    view2131493606.setOnClickListener(null);
    view2131493606 = null;
    view2131493437.setOnClickListener(null);
    view2131493437 = null;
    view2131493095.setOnClickListener(null);
    view2131493095 = null;

    // Cleared last so that a later unbind call hits the check above.
    this.target = null;
  }
}
