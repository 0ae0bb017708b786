/*
 * Connects a QuestionSearchActivity to the views in its inflated layout. The constructor looks up
 * each required view by resource id, casts it and stores it in the activity's fields, and routes
 * clicks on six of those views to the activity's single onViewClicked(View) handler. unbind
 * reverses that work: it nulls the activity's view fields, detaches the six click listeners and
 * drops the target. It must therefore run after the constructor, and at most once.
 */
package net.renvonia.haoyixue.ecp.android.activity.QuestionSearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renvonia.haoyixue.ecp.android.R;

/**
 * T is the activity whose view fields are filled in; the binding holds it from construction until
 * unbind clears it.
 */
public class QuestionSearchActivity_ViewBinding<T extends QuestionSearchActivity> implements Unbinder {
  protected T target;

  /**
   * The six view* fields remember each view that got a click listener, so unbind can clear those
   * listeners even for tv_questions, which has no matching field on the target.
   */
  private View viewBtnBack;

  private View viewTitle;

  private View viewGotoTest;

  private View viewEdit;

  private View viewBtnCamera;

  private View viewTvQuestions;

  @UiThread
  public QuestionSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is both stored and clickable is looked up once and then cast, so the same View
    // object backs the target's field and the listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    viewBtnBack = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick. Every
    // clickable view forwards to the same onViewClicked, which tells them apart only by the View
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are fetched and cast in one step and get no listener.
    target.tvNamess = Utils.findRequiredViewAsType(source, R.id.tv_namess, "field 'tvNamess'", TextView.class);
    target.tvTypess = Utils.findRequiredViewAsType(source, R.id.tv_typess, "field 'tvTypess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goto_test, "field 'gotoTest' and method 'onViewClicked'");
    target.gotoTest = Utils.castView(view, R.id.goto_test, "field 'gotoTest'", TextView.class);
    viewGotoTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit, "field 'tv_edit' and method 'onViewClicked'");
    target.tv_edit = Utils.castView(view, R.id.edit, "field 'tv_edit'", TextView.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearOther = Utils.findRequiredViewAsType(source, R.id.linear_other, "field 'linearOther'", LinearLayout.class);
    target.tv_score_times = Utils.findRequiredViewAsType(source, R.id.tv_score_times, "field 'tv_score_times'", TextView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
    target.tvAnswertime = Utils.findRequiredViewAsType(source, R.id.tv_answertime, "field 'tvAnswertime'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.passScore = Utils.findRequiredViewAsType(source, R.id.pass_score, "field 'passScore'", TextView.class);
    target.questionNum = Utils.findRequiredViewAsType(source, R.id.question_num, "field 'questionNum'", TextView.class);
    target.linearEndtime = Utils.findRequiredViewAsType(source, R.id.linear_endtime, "field 'linearEndtime'", LinearLayout.class);
    target.linearPassscore = Utils.findRequiredViewAsType(source, R.id.linear_passscore, "field 'linearPassscore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_camera, "field 'btn_camera' and method 'onViewClicked'");
    target.btn_camera = Utils.castView(view, R.id.btn_camera, "field 'btn_camera'", ImageView.class);
    viewBtnCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearQuestions = Utils.findRequiredViewAsType(source, R.id.linear_questions, "field 'linearQuestions'", LinearLayout.class);
    // tv_questions is bound only for its click; no field on the target receives it, so
    // viewTvQuestions is the only reference kept.
    view = Utils.findRequiredView(source, R.id.tv_questions, "method 'onViewClicked'");
    viewTvQuestions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is nulled at the end. The target's
   * view fields are cleared first, so the activity stops referencing its views; then the listeners
   * are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.title = null;
    target.tvNamess = null;
    target.tvTypess = null;
    target.gotoTest = null;
    target.tvTishi = null;
    target.tv_edit = null;
    target.linearOther = null;
    target.tv_score_times = null;
    target.tvEndtime = null;
    target.tvAnswertime = null;
    target.tvScore = null;
    target.passScore = null;
    target.questionNum = null;
    target.linearEndtime = null;
    target.linearPassscore = null;
    target.btn_camera = null;
    target.linearQuestions = null;

    // Each anonymous listener captured the target, so removing it breaks the path from the view
    // back to the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewGotoTest.setOnClickListener(null);
    viewGotoTest = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewBtnCamera.setOnClickListener(null);
    viewBtnCamera = null;
    viewTvQuestions.setOnClickListener(null);
    viewTvQuestions = null;

    this.target = null;
  }
}
