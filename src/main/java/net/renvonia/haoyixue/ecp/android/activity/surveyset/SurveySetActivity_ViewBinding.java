/*
 * Binds SurveySetActivity's views from a root view into its fields. Clicks on the back button, the
 * save button and the three images all go to the single onViewClicked, which tells them apart by
 * the view passed in. unbind clears the fields, removes the five listeners and drops the target;
 * calling it twice throws IllegalStateException.
 */
package net.renvonia.haoyixue.ecp.android.activity.surveyset;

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
import net.renvonia.haoyixue.ecp.android.widget.DXEditText;

public class SurveySetActivity_ViewBinding<T extends SurveySetActivity> implements Unbinder {
  protected T target;

  /**
   * Each view that gets a listener is also kept here, because unbind nulls the target's fields
   * before it removes the listeners.
   */
  private View btnBackView;

  private View saveView;

  private View img01View;

  private View img02View;

  private View img03View;

  @UiThread
  public SurveySetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, naming the field and method
    // from the quoted text; castView throws when the view is not of the given class.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    btnBackView = view;
    // Every listener is a debouncing one, which drops further clicks until its posted reset runs,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept by the
    // binding.
    target.tvExamqueName = Utils.findRequiredViewAsType(source, R.id.tv_examque_name, "field 'tvExamqueName'", TextView.class);
    target.tvExamqueCount = Utils.findRequiredViewAsType(source, R.id.tv_examque_count, "field 'tvExamqueCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img01, "field 'img01' and method 'onViewClicked'");
    target.img01 = Utils.castView(view, R.id.img01, "field 'img01'", ImageView.class);
    img01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img02, "field 'img02' and method 'onViewClicked'");
    target.img02 = Utils.castView(view, R.id.img02, "field 'img02'", ImageView.class);
    img02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img03, "field 'img03' and method 'onViewClicked'");
    target.img03 = Utils.castView(view, R.id.img03, "field 'img03'", ImageView.class);
    img03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search field is cast to the project's DXEditText, so the layout must declare that class
    // here or the cast fails.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", DXEditText.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local, so that a cleared binding throws a clear error instead of failing
    // on null fields.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.save = null;
    target.tvExamqueName = null;
    target.tvExamqueCount = null;
    target.img01 = null;
    target.img02 = null;
    target.img03 = null;
    target.title = null;
    target.search = null;
    target.recyclerList = null;

    // Listeners are removed through the kept views, not the target's fields, which are already
    // null at this point.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    img01View.setOnClickListener(null);
    img01View = null;
    img02View.setOnClickListener(null);
    img02View = null;
    img03View.setOnClickListener(null);
    img03View = null;

    this.target = null;
  }
}
