/*
 * Binds the views of an ExamManageActivity layout to that activity's fields through ButterKnife.
 * Clicks on seven of them, the back button and the six check images, all go to the activity's
 * single onViewClicked handler. The constructor looks up each id in the source view, casts it and
 * assigns it to the target, and unbind later clears every field and listener. The seven private
 * view fields keep the clickable views so unbind can remove their listeners without looking them
 * up again. The constructor must run before unbind, and unbind works only once.
 */
package net.renvonia.haoyixue.ecp.android.activity.exammanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import net.renvonia.haoyixue.ecp.android.R;

public class ExamManageActivity_ViewBinding<T extends ExamManageActivity> implements Unbinder {
  /**
   * The activity that receives the views; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener; the six fields below serve the same
   * purpose for the other clickable views.
   */
  private View view2131493095;

  private View view2131493145;

  private View view2131493152;

  private View view2131493146;

  private View view2131493148;

  private View view2131493151;

  private View view2131493149;

  /**
   * Runs on the UI thread because it touches views. findRequiredView throws if an id is missing
   * from source, and the message string names the field. A layout that lacks any of these ids
   * therefore fails at bind time instead of leaving a null field.
   */
  @UiThread
  public ExamManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that have both a field and a click handler are first found untyped, so one View can be
    // cast into the field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    view2131493095 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap calls onViewClicked once. p0 is the clicked view, which
    // the handler tells apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_all, "field 'checkAll' and method 'onViewClicked'");
    target.checkAll = Utils.castView(view, R.id.check_all, "field 'checkAll'", ImageView.class);
    view2131493145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_unanswer, "field 'checkUnanswer' and method 'onViewClicked'");
    target.checkUnanswer = Utils.castView(view, R.id.check_unanswer, "field 'checkUnanswer'", ImageView.class);
    view2131493152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_answering, "field 'checkAnswering' and method 'onViewClicked'");
    target.checkAnswering = Utils.castView(view, R.id.check_answering, "field 'checkAnswering'", ImageView.class);
    view2131493146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_complete, "field 'checkComplete' and method 'onViewClicked'");
    target.checkComplete = Utils.castView(view, R.id.check_complete, "field 'checkComplete'", ImageView.class);
    view2131493148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_quit, "field 'checkQuit' and method 'onViewClicked'");
    target.checkQuit = Utils.castView(view, R.id.check_quit, "field 'checkQuit'", ImageView.class);
    view2131493151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_finish, "field 'checkFinish' and method 'onViewClicked'");
    target.checkFinish = Utils.castView(view, R.id.check_finish, "field 'checkFinish'", ImageView.class);
    view2131493149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edSearchExam = Utils.findRequiredViewAsType(source, R.id.ed_search_exam, "field 'edSearchExam'", EditText.class);
    target.recyclerExammanage = Utils.findRequiredViewAsType(source, R.id.recycler_exammanage, "field 'recyclerExammanage'", RecyclerView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvUnanswer = Utils.findRequiredViewAsType(source, R.id.tv_unanswer, "field 'tvUnanswer'", TextView.class);
    target.tvAnswering = Utils.findRequiredViewAsType(source, R.id.tv_answering, "field 'tvAnswering'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.tvQuit = Utils.findRequiredViewAsType(source, R.id.tv_quit, "field 'tvQuit'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.linear01 = Utils.findRequiredViewAsType(source, R.id.linear_01, "field 'linear01'", LinearLayout.class);
    target.linear02 = Utils.findRequiredViewAsType(source, R.id.linear_02, "field 'linear02'", LinearLayout.class);
    // The field name swipest differs from its id swipe_exam; the message string reports the field
    // name.
    target.swipest = Utils.findRequiredViewAsType(source, R.id.swipe_exam, "field 'swipest'", TwinklingRefreshLayout.class);
    target.tv_refreshs = Utils.findRequiredViewAsType(source, R.id.tv_refreshs, "field 'tv_refreshs'", TextView.class);
  }

  /**
   * Clears every field the constructor set, so the activity holds no views from a layout that is
   * gone, and then detaches the seven click listeners. A second call throws IllegalStateException
   * because target is already null.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.title = null;
    target.checkAll = null;
    target.checkUnanswer = null;
    target.checkAnswering = null;
    target.checkComplete = null;
    target.checkQuit = null;
    target.checkFinish = null;
    target.edSearchExam = null;
    target.recyclerExammanage = null;
    target.tvAll = null;
    target.tvUnanswer = null;
    target.tvAnswering = null;
    target.tvComplete = null;
    target.tvQuit = null;
    target.tvFinish = null;
    target.linear01 = null;
    target.linear02 = null;
    target.swipest = null;
    target.tv_refreshs = null;

    // Each anonymous listener captures target, so leaving it on the view would keep the activity
    // reachable through that view.
    view2131493095.setOnClickListener(null);
    view2131493095 = null;
    view2131493145.setOnClickListener(null);
    view2131493145 = null;
    view2131493152.setOnClickListener(null);
    view2131493152 = null;
    view2131493146.setOnClickListener(null);
    view2131493146 = null;
    view2131493148.setOnClickListener(null);
    view2131493148 = null;
    view2131493151.setOnClickListener(null);
    view2131493151 = null;
    view2131493149.setOnClickListener(null);
    view2131493149 = null;

    // Cleared last so that the null check above rejects any later call.
    this.target = null;
  }
}
