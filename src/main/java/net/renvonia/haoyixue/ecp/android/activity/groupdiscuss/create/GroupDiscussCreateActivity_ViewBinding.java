/*
 * Looks up the create screen's views in a source view, stores them in the target activity's
 * fields, and routes taps on btnBack, keep, album and takePhoto to the target's single
 * onViewClicked method. The constructor must run first: each lookup throws if its id is missing
 * from source or the view has the wrong type. unbind undoes this by nulling every target field,
 * detaching the four click listeners and clearing target, so a second unbind throws.
 */
package net.renvonia.haoyixue.ecp.android.activity.groupdiscuss.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.widget.SmartEditText;

public class GroupDiscussCreateActivity_ViewBinding<T extends GroupDiscussCreateActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields holds a clickable view so unbind can remove its listener later; the
   * views with no click handler are not kept here.
   */
  private View view2131493095;

  private View view2131493427;

  private View view2131492977;

  private View view2131493877;

  /**
   * Touches views and sets listeners, so it must be called on the main thread.
   */
  @UiThread
  public GroupDiscussCreateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The local view is reused for each clickable id: look it up once, cast it into the target
    // field, remember it, then attach its listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    view2131493095 = view;
    // The debouncing listener collapses rapid repeated taps into one doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same handler with the tapped view, so the handler tells them
        // apart by that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.keep, "field 'keep' and method 'onViewClicked'");
    target.keep = Utils.castView(view, R.id.keep, "field 'keep'", TextView.class);
    view2131493427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so lookup and cast happen in one call and no reference is
    // kept.
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'questionTitle'", SmartEditText.class);
    target.questionDescription = Utils.findRequiredViewAsType(source, R.id.question_description, "field 'questionDescription'", SmartEditText.class);
    view = Utils.findRequiredView(source, R.id.album, "field 'album' and method 'onViewClicked'");
    target.album = Utils.castView(view, R.id.album, "field 'album'", ImageView.class);
    view2131492977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_photo, "field 'takePhoto' and method 'onViewClicked'");
    target.takePhoto = Utils.castView(view, R.id.take_photo, "field 'takePhoto'", ImageView.class);
    view2131493877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleViewPhoto = Utils.findRequiredViewAsType(source, R.id.recycle_view_photo, "field 'recycleViewPhoto'", RecyclerView.class);
    target.recycleViewPhotoCover = Utils.findRequiredViewAsType(source, R.id.recycle_view_photo_cover, "field 'recycleViewPhotoCover'", RecyclerView.class);
    target.titleLength = Utils.findRequiredViewAsType(source, R.id.title_length, "field 'titleLength'", TextView.class);
    target.contentLength = Utils.findRequiredViewAsType(source, R.id.content_length, "field 'contentLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so repeating it fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.keep = null;
    target.questionTitle = null;
    target.questionDescription = null;
    target.album = null;
    target.takePhoto = null;
    target.recycleViewPhoto = null;
    target.recycleViewPhotoCover = null;
    target.titleLength = null;
    target.contentLength = null;

    // Removing the listeners stops these views from calling into the target after unbinding.
    view2131493095.setOnClickListener(null);
    view2131493095 = null;
    view2131493427.setOnClickListener(null);
    view2131493427 = null;
    view2131492977.setOnClickListener(null);
    view2131492977 = null;
    view2131493877.setOnClickListener(null);
    view2131493877 = null;

    this.target = null;
  }
}
