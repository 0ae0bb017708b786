/*
 * Connects the activity's layout views to its fields and sends clicks on the back and today views
 * to onViewClicked. ButterKnife.bind(this) creates it in onCreate. Every view lookup is a required
 * one, so a missing view or a view of the wrong type fails at bind time with a message naming the
 * field. unbind clears all fields and both click listeners, and it can run only once.
 */
package net.renvonia.haoyixue.ecp.android.activity.StudentCalendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ldf.calendar.view.MonthPager;

import net.renvonia.haoyixue.ecp.android.R;

public class StudentCalendarActivity_ViewBinding<T extends StudentCalendarActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131493095;

  private View view2131493911;

  @UiThread
  public StudentCalendarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    view2131493095 = view;
    // Butter Knife's debouncing listener filters out rapid repeat clicks before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.yearText = Utils.findRequiredViewAsType(source, R.id.year_text, "field 'yearText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.today_text, "field 'todayText' and method 'onViewClicked'");
    target.todayText = Utils.castView(view, R.id.today_text, "field 'todayText'", TextView.class);
    view2131493911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.monthPager = Utils.findRequiredViewAsType(source, R.id.month_pager, "field 'monthPager'", MonthPager.class);
    target.tvRegtime = Utils.findRequiredViewAsType(source, R.id.tv_regtime, "field 'tvRegtime'", TextView.class);
    target.tvRegadress = Utils.findRequiredViewAsType(source, R.id.tv_regadress, "field 'tvRegadress'", TextView.class);
    target.tvIfreg = Utils.findRequiredViewAsType(source, R.id.tv_ifreg, "field 'tvIfreg'", TextView.class);
    target.tvTimess = Utils.findRequiredViewAsType(source, R.id.tv_timess, "field 'tvTimess'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
  }

  /**
   * The target is nulled before the fields are cleared, so a second call finds it null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.title = null;
    target.yearText = null;
    target.todayText = null;
    target.monthPager = null;
    target.tvRegtime = null;
    target.tvRegadress = null;
    target.tvIfreg = null;
    target.tvTimess = null;
    target.tvAdress = null;

    // Removing the listeners drops their references to the target activity.
    view2131493095.setOnClickListener(null);
    view2131493095 = null;
    view2131493911.setOnClickListener(null);
    view2131493911 = null;
  }
}
