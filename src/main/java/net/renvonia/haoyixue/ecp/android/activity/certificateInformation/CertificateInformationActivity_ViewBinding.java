/*
 * Connects CertificateInformationActivity's view fields to views found in a source layout and
 * wires the back button to its onViewClicked. The constructor fills every field, and
 * findRequiredView or castView throws at once if an id is missing or the view has the wrong class.
 * unbind clears the fields and the listener and may be called only once.
 */
package net.renvonia.haoyixue.ecp.android.activity.certificateInformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renvonia.haoyixue.ecp.android.R;

/**
 * Binds the views of CertificateInformationActivity; back goes to onViewClicked.
 */
public class CertificateInformationActivity_ViewBinding<T extends CertificateInformationActivity> implements Unbinder {
  protected T target;

  private View viewBtnBack;

  @UiThread
  public CertificateInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    viewBtnBack = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvExam = Utils.findRequiredViewAsType(source, R.id.tvExam, "field 'tvExam'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvDuring = Utils.findRequiredViewAsType(source, R.id.tvDuring, "field 'tvDuring'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first one set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.title = null;
    target.imgIcon = null;
    target.tvTime = null;
    target.tvExam = null;
    target.tvScore = null;
    target.tvDuring = null;
    // The listener refers to the target, so it is removed from the kept view to drop that
    // reference.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;

    this.target = null;
  }
}
