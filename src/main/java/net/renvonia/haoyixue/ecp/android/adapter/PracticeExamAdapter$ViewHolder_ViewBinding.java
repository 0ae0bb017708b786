/*
 * Connects a PracticeExamAdapter row's views to its holder's fields and clears them again. The
 * constructor finds each view by id and stores it on the target, and unbind nulls the fields and
 * the target. Calling unbind twice throws.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renvonia.haoyixue.ecp.android.R;

/**
 * Binds the views of one row of PracticeExamAdapter to its ViewHolder.
 */
public class PracticeExamAdapter$ViewHolder_ViewBinding<T extends PracticeExamAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PracticeExamAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.tvStatusTime = Utils.findRequiredViewAsType(source, R.id.tv_status_time, "field 'tvStatusTime'", TextView.class);
    target.tvNameExam = Utils.findRequiredViewAsType(source, R.id.tv_name_exam, "field 'tvNameExam'", TextView.class);
    target.tvExamType = Utils.findRequiredViewAsType(source, R.id.tv_exam_type, "field 'tvExamType'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    // linear_all is kept as a plain View, so any view type with that id fits.
    target.linear_all = Utils.findRequiredViewAsType(source, R.id.linear_all, "field 'linear_all'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStatusTime = null;
    target.tvNameExam = null;
    target.tvExamType = null;
    target.tvCompany = null;
    target.linear_all = null;


    // Clearing the target marks the binding as cleared, which the check at the top of unbind
    // relies on.
    this.target = null;
  }
}
