/*
 * Binds the home fragment's layout to its fields. The constructor looks up each required view by
 * resource id in the source view, stores it in the matching field of the target, and wires three
 * clickable views to the target's onViewClicked. unbind reverses this by nulling every field and
 * removing the three listeners, and it may run only once per binding.
 */
package net.renvonia.haoyixue.ecp.android.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import net.renvonia.haoyixue.ecp.android.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how unbind detects a second call.
   */
  protected T target;

  /**
   * The three clickable views are kept here so unbind can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewCloseMoreBottomContent;

  private View viewMoreButtonLayout;

  private View viewLlChooseCollege;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source layout or the view is not of the
    // given class; the description string names the field in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_vp, "field 'banner'", Banner.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.llIndicator, "field 'indicator'", LinearLayout.class);
    target.tvCollege = Utils.findRequiredViewAsType(source, R.id.tv_college, "field 'tvCollege'", TextView.class);
    target.midContentLayout = Utils.findRequiredViewAsType(source, R.id.mid_content_layout, "field 'midContentLayout'", LinearLayout.class);
    target.ivChooseCollege = Utils.findRequiredViewAsType(source, R.id.iv_choose_college, "field 'ivChooseCollege'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.button_recycler, "field 'recyclerView'", RecyclerView.class);
    target.closeMoreBottom = Utils.findRequiredViewAsType(source, R.id.close_more_bottom, "field 'closeMoreBottom'", ImageView.class);
    // Clickable views are found as plain views first and then cast to the field's type, so the
    // same reference can take the listener and be kept for unbind.
    View view = Utils.findRequiredView(source, R.id.close_more_bottom_content, "field 'closeMoreBottomContent' and method 'onViewClicked'");
    target.closeMoreBottomContent = Utils.castView(view, R.id.close_more_bottom_content, "field 'closeMoreBottomContent'", FrameLayout.class);
    viewCloseMoreBottomContent = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. All three listeners
    // forward to the same onViewClicked, so the target must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moreButtonContent = Utils.findRequiredViewAsType(source, R.id.more_button_content, "field 'moreButtonContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.more_button_layout, "field 'moreButtonLayout' and method 'onViewClicked'");
    target.moreButtonLayout = Utils.castView(view, R.id.more_button_layout, "field 'moreButtonLayout'", LinearLayout.class);
    viewMoreButtonLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dynamicModuleLayout = Utils.findRequiredViewAsType(source, R.id.layout_variable_content, "field 'dynamicModuleLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.scrollPullRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.placeholderView = Utils.findRequiredView(source, R.id.placeholder_view, "field 'placeholderView'");
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_college, "field 'llChooseCollege' and method 'onViewClicked'");
    target.llChooseCollege = Utils.castView(view, R.id.ll_choose_college, "field 'llChooseCollege'", LinearLayout.class);
    viewLlChooseCollege = view;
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
    // A second call finds target already null and throws instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.indicator = null;
    target.tvCollege = null;
    target.midContentLayout = null;
    target.ivChooseCollege = null;
    target.recyclerView = null;
    target.closeMoreBottom = null;
    target.closeMoreBottomContent = null;
    target.moreButtonContent = null;
    target.moreButtonLayout = null;
    target.dynamicModuleLayout = null;
    target.scrollView = null;
    target.swipeRefreshLayout = null;
    target.placeholderView = null;
    target.titleLayout = null;
    target.llChooseCollege = null;

    // Each anonymous listener captures target, so clearing them stops the views from holding the
    // fragment.
    viewCloseMoreBottomContent.setOnClickListener(null);
    viewCloseMoreBottomContent = null;
    viewMoreButtonLayout.setOnClickListener(null);
    viewMoreButtonLayout = null;
    viewLlChooseCollege.setOnClickListener(null);
    viewLlChooseCollege = null;

    // Clearing target last marks the binding as spent.
    this.target = null;
  }
}
