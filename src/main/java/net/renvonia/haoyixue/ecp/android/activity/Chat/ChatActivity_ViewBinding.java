/*
 * Binds the chat screen's views to fields of a ChatActivity and sends their clicks to it. The
 * constructor looks up each id in the given root view, casts it to the expected widget type,
 * stores it in the activity's field, and for clickable views installs a debouncing listener that
 * forwards the clicked view to the activity's single onViewClicked(View) handler. Views that get a
 * listener are also kept in this object's own fields. unbind() then clears the activity fields,
 * detaches every listener and drops the activity reference. It may be called once per binding.
 */
package net.renvonia.haoyixue.ecp.android.activity.Chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import net.renvonia.haoyixue.ecp.android.R;

/**
 * The generic target lets the same binding serve ChatActivity or a subclass of it, while still
 * assigning ChatActivity's fields.
 */
public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() uses null here to detect a second call.
   */
  protected T target;

  /**
   * This field and the ten below hold the views that got click listeners, so unbind() can detach
   * them. For btn_moji, btn_unreg, btn_notice and btn_survey they are the only reference, because
   * the activity has no field for those views.
   */
  private View btnBackView;

  private View btnToolsView;

  private View btnRegView;

  private View imgRoleView;

  private View btnPicView;

  private View btnCameraView;

  private View noticeReadView;

  private View btnMojiView;

  private View btnUnregView;

  private View btnNoticeView;

  private View btnSurveyView;

  @UiThread
  public ChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the lookup or cast fails.
    // It names the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    btnBackView = view;
    // The debouncing listener drops a click that comes right after a previous one, so a quick
    // double tap reaches onViewClicked once. Every listener passes the view itself, which lets one
    // handler tell the buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept in this
    // object.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recylerChat = Utils.findRequiredViewAsType(source, R.id.recyler_chat, "field 'recylerChat'", RecyclerView.class);
    target.lineartools = Utils.findRequiredViewAsType(source, R.id.liear_tool, "field 'lineartools'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_tools, "field 'btn_tools' and method 'onViewClicked'");
    target.btn_tools = Utils.castView(view, R.id.btn_tools, "field 'btn_tools'", ImageView.class);
    btnToolsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutAlls = Utils.findRequiredViewAsType(source, R.id.layout_alls, "field 'layoutAlls'", LinearLayout.class);
    target.refreshTk = Utils.findRequiredViewAsType(source, R.id.refresh_tk, "field 'refreshTk'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reg, "field 'btnReg' and method 'onViewClicked'");
    target.btnReg = Utils.castView(view, R.id.btn_reg, "field 'btnReg'", ImageView.class);
    btnRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edMessage = Utils.findRequiredViewAsType(source, R.id.ed_message, "field 'edMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_role, "field 'imgRole' and method 'onViewClicked'");
    target.imgRole = Utils.castView(view, R.id.img_role, "field 'imgRole'", ImageView.class);
    imgRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pic, "field 'btnPic' and method 'onViewClicked'");
    target.btnPic = Utils.castView(view, R.id.btn_pic, "field 'btnPic'", ImageView.class);
    btnPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera, "field 'btnCamera' and method 'onViewClicked'");
    target.btnCamera = Utils.castView(view, R.id.btn_camera, "field 'btnCamera'", ImageView.class);
    btnCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Container = Utils.findRequiredViewAsType(source, R.id.Container, "field 'Container'", FrameLayout.class);
    target.linerTool = Utils.findRequiredViewAsType(source, R.id.liner_tools, "field 'linerTool'", LinearLayout.class);
    target.linearNotice = Utils.findRequiredViewAsType(source, R.id.linear_notice, "field 'linearNotice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.notice_read, "field 'noticeRead' and method 'onViewClicked'");
    target.noticeRead = Utils.castView(view, R.id.notice_read, "field 'noticeRead'", LinearLayout.class);
    noticeReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUnreadcount = Utils.findRequiredViewAsType(source, R.id.tv_unreadcount, "field 'tvUnreadcount'", TextView.class);
    target.tagYuandian = Utils.findRequiredViewAsType(source, R.id.tag_yuandian, "field 'tagYuandian'", TextView.class);
    target.tagUnreg = Utils.findRequiredViewAsType(source, R.id.tag_unreg, "field 'tagUnreg'", TextView.class);
    target.tvNoticetitle = Utils.findRequiredViewAsType(source, R.id.tv_noticetitle, "field 'tvNoticetitle'", TextView.class);
    target.linearSurvey = Utils.findRequiredViewAsType(source, R.id.linear_survey, "field 'linearSurvey'", LinearLayout.class);
    // btn_moji and the three views after it are bound only for clicks. No activity field receives
    // them, so unbind() has nothing to null for them in the target.
    view = Utils.findRequiredView(source, R.id.btn_moji, "method 'onViewClicked'");
    btnMojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unreg, "method 'onViewClicked'");
    btnUnregView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_notice, "method 'onViewClicked'");
    btnNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_survey, "method 'onViewClicked'");
    btnSurveyView = view;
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
    // A second unbind() ends here instead of failing later on the already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets the view tree be collected while the activity object
    // lives on. After this, activity code that touches these fields sees null.
    target.btnBack = null;
    target.title = null;
    target.recylerChat = null;
    target.lineartools = null;
    target.btn_tools = null;
    target.layoutAlls = null;
    target.refreshTk = null;
    target.btnReg = null;
    target.edMessage = null;
    target.imgRole = null;
    target.btnPic = null;
    target.btnCamera = null;
    target.Container = null;
    target.linerTool = null;
    target.linearNotice = null;
    target.noticeRead = null;
    target.tvUnreadcount = null;
    target.tagYuandian = null;
    target.tagUnreg = null;
    target.tvNoticetitle = null;
    target.linearSurvey = null;

    // Each listener is an inner class holding the target, so it is removed before the view
    // reference is dropped. Otherwise a view that outlives the binding would still call into the
    // activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnToolsView.setOnClickListener(null);
    btnToolsView = null;
    btnRegView.setOnClickListener(null);
    btnRegView = null;
    imgRoleView.setOnClickListener(null);
    imgRoleView = null;
    btnPicView.setOnClickListener(null);
    btnPicView = null;
    btnCameraView.setOnClickListener(null);
    btnCameraView = null;
    noticeReadView.setOnClickListener(null);
    noticeReadView = null;
    btnMojiView.setOnClickListener(null);
    btnMojiView = null;
    btnUnregView.setOnClickListener(null);
    btnUnregView = null;
    btnNoticeView.setOnClickListener(null);
    btnNoticeView = null;
    btnSurveyView.setOnClickListener(null);
    btnSurveyView = null;

    // Cleared last, which makes this binding unusable. Any further unbind() throws at the check
    // above.
    this.target = null;
  }
}
