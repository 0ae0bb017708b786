/*
 * Attaches QuestionWrongActivity's @BindView fields and @OnClick handlers to views found under a
 * source view, and detaches them again. The constructor looks up each required view by id, casts
 * it to its field type, and gives btnBack and tv_refrsh debounced listeners that call
 * target.onViewClicked. unbind clears the fields and listeners and may be called only once,
 * because it nulls target and a second call throws.
 */
package net.renvonia.haoyixue.ecp.android.activity.questionwrong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renvonia.haoyixue.ecp.android.R;

public class QuestionWrongActivity_ViewBinding<T extends QuestionWrongActivity> implements Unbinder {
  /**
   * Held until unbind; null here means the bindings were already cleared.
   */
  protected T target;

  /**
   * Holds the btnBack view so unbind can remove its click listener after the target field is
   * cleared.
   */
  private View view2131493095;

  /**
   * Holds the tv_refrsh view for the same reason, so its listener can be removed in unbind.
   */
  private View view2131494029;

  @UiThread
  public QuestionWrongActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    view2131493095 = view;
    // Debounced so that quick repeated taps do not call onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so they are just looked up and cast to their field types.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.complete = Utils.findRequiredViewAsType(source, R.id.complete, "field 'complete'", TextView.class);
    target.recyclerQuestionlist = Utils.findRequiredViewAsType(source, R.id.recycler_questionlist, "field 'recyclerQuestionlist'", RecyclerView.class);
    // tv_refrsh feeds both the tvRefrsh field and the refresh case in onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_refrsh, "field 'tvRefrsh' and method 'onViewClicked'");
    target.tvRefrsh = Utils.castView(view, R.id.tv_refrsh, "field 'tvRefrsh'", TextView.class);
    view2131494029 = view;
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
    // Guards against a second unbind, because target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.title = null;
    target.complete = null;
    target.recyclerQuestionlist = null;
    target.tvRefrsh = null;

    // Listeners are removed through the saved views, since the target fields pointing to them are
    // already null.
    view2131493095.setOnClickListener(null);
    view2131493095 = null;
    view2131494029.setOnClickListener(null);
    view2131494029 = null;

    // Cleared last so that any later unbind call hits the guard above.
    this.target = null;
  }
}
