/*
 * Binds StudengDetailActivity's view fields from a source view and routes eight clickable views to
 * its onViewClicked, then undoes all of it in unbind. The constructor looks up each required view
 * by id and casts it to the field's type. Each clickable view is also kept in a field so unbind
 * can later detach its listener. Two of the eight, the role and position rows, get listeners but
 * have no field on the activity. unbind clears every field and listener, and a second call throws
 * because target is nulled at the end.
 */
package net.renvonia.haoyixue.ecp.android.activity.StudengDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.widget.CircularImageView;

public class StudengDetailActivity_ViewBinding<T extends StudengDetailActivity> implements Unbinder {
  /**
   * Activity being bound; it is set to null at the end of unbind, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Each of these eight fields holds one clickable view, so unbind can remove its listener without
   * looking the view up again.
   */
  private View view2131493095;

  private View view2131493966;

  private View view2131493969;

  private View view2131493329;

  private View view2131493161;

  private View view2131493403;

  private View view2131493763;

  private View view2131493767;

  @UiThread
  public StudengDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    view2131493095 = view;
    // DebouncingOnClickListener suppresses repeat clicks until it re-enables itself on a later
    // main-thread pass, then forwards the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one call.
    target.liear01 = Utils.findRequiredViewAsType(source, R.id.liear_01, "field 'liear01'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvDetailgroups = Utils.findRequiredViewAsType(source, R.id.tv_detailgroups, "field 'tvDetailgroups'", TextView.class);
    target.tvDetailjifen = Utils.findRequiredViewAsType(source, R.id.tv_detailjifen, "field 'tvDetailjifen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detailjob, "field 'tvDetailjob' and method 'onViewClicked'");
    target.tvDetailjob = Utils.castView(view, R.id.tv_detailjob, "field 'tvDetailjob'", TextView.class);
    view2131493966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detailreg, "field 'tvDetailreg' and method 'onViewClicked'");
    target.tvDetailreg = Utils.castView(view, R.id.tv_detailreg, "field 'tvDetailreg'", TextView.class);
    view2131493969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerDetail = Utils.findRequiredViewAsType(source, R.id.recycler_detail, "field 'recyclerDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.group_delte, "field 'groupDelte' and method 'onViewClicked'");
    target.groupDelte = Utils.castView(view, R.id.group_delte, "field 'groupDelte'", TextView.class);
    view2131493329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_delete, "field 'classDelete' and method 'onViewClicked'");
    target.classDelete = Utils.castView(view, R.id.class_delete, "field 'classDelete'", TextView.class);
    view2131493161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDetailnames = Utils.findRequiredViewAsType(source, R.id.tv_detailnames, "field 'tvDetailnames'", TextView.class);
    target.tvDetailjuese = Utils.findRequiredViewAsType(source, R.id.tv_detailjuese, "field 'tvDetailjuese'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircularImageView.class);
    target.tvIsjifen = Utils.findRequiredViewAsType(source, R.id.tv_isjifen, "field 'tvIsjifen'", TextView.class);
    target.tvYincangjifen = Utils.findRequiredViewAsType(source, R.id.tv_yincangjifen, "field 'tvYincangjifen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.insert_userpoint, "field 'insertUserpoint' and method 'onViewClicked'");
    target.insertUserpoint = Utils.castView(view, R.id.insert_userpoint, "field 'insertUserpoint'", TextView.class);
    view2131493403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up only to attach the click handler; the activity keeps no field for this row.
    view = Utils.findRequiredView(source, R.id.relative_juese, "method 'onViewClicked'");
    view2131493763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_zhiwu, "method 'onViewClicked'");
    view2131493767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run once, on the UI thread; afterwards the activity's bound fields are null, and an
   * overriding subclass has to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.liear01 = null;
    target.title = null;
    target.tvDetailgroups = null;
    target.tvDetailjifen = null;
    target.tvDetailjob = null;
    target.tvDetailreg = null;
    target.recyclerDetail = null;
    target.groupDelte = null;
    target.classDelete = null;
    target.tvDetailnames = null;
    target.tvDetailjuese = null;
    target.imgHead = null;
    target.tvIsjifen = null;
    target.tvYincangjifen = null;
    target.insertUserpoint = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    view2131493095.setOnClickListener(null);
    view2131493095 = null;
    view2131493966.setOnClickListener(null);
    view2131493966 = null;
    view2131493969.setOnClickListener(null);
    view2131493969 = null;
    view2131493329.setOnClickListener(null);
    view2131493329 = null;
    view2131493161.setOnClickListener(null);
    view2131493161 = null;
    view2131493403.setOnClickListener(null);
    view2131493403 = null;
    view2131493763.setOnClickListener(null);
    view2131493763 = null;
    view2131493767.setOnClickListener(null);
    view2131493767 = null;

    this.target = null;
  }
}
