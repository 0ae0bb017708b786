/*
 * Looks up QuestionListsActivity's views by id and assigns its back, complete, title and list
 * fields. Back, complete and the refresh label each get a debounced listener, and all three call
 * the same onViewClicked with the clicked view. The refresh label has a listener but no field on
 * the activity, so it is held only in viewTvRefrsh. unbind nulls the fields, removes the three
 * listeners, then clears target, and throws if called twice.
 */
package net.renvonia.haoyixue.ecp.android.activity.questionlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renvonia.haoyixue.ecp.android.R;

/**
 * Binds the views of QuestionListsActivity and routes back, complete and refresh clicks to onViewClicked.
 */
public class QuestionListsActivity_ViewBinding<T extends QuestionListsActivity> implements Unbinder {
  protected T target;

  private View viewBtnBack;

  private View viewComplete;

  /**
   * Held only so unbind can remove the refresh label's listener.
   */
  private View viewTvRefrsh;

  @UiThread
  public QuestionListsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onViewClicked'");
    target.complete = Utils.castView(view, R.id.complete, "field 'complete'", TextView.class);
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerQuestionlist = Utils.findRequiredViewAsType(source, R.id.recycler_questionlist, "field 'recyclerQuestionlist'", RecyclerView.class);
    // The description names only the method, since this id has no field to assign.
    view = Utils.findRequiredView(source, R.id.tv_refrsh, "method 'onViewClicked'");
    viewTvRefrsh = view;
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
    // A repeated unbind is caught here, before any listener view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.complete = null;
    target.title = null;
    target.recyclerQuestionlist = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewTvRefrsh.setOnClickListener(null);
    viewTvRefrsh = null;

    this.target = null;
  }
}
