/*
 * Shows experts split into category tabs, where each tab is a fragment page from
 * ExpertListAdapter, with a name search box above them. onCreate reads the title, an expertlist
 * mode flag and an optional start position from the intent. In mode 0 a presenter loads the
 * categories; otherwise one local category is used. This activity implements the contract's view
 * methods to show the tabs, an error, an empty message or a loading mask, and both paths insert an
 * extra first tab "所有". A search runs on the keyboard's search key or on a touch outside the
 * focused input; both go through hideSoftKeyBoard.
 */
package net.renvonia.haoyixue.ecp.android.activity.expert;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.activity.studio.ExpertStudioContract;
import net.renvonia.haoyixue.ecp.android.adapter.ExpertListAdapter;
import net.renvonia.haoyixue.ecp.android.fragment.expert.ExpertListFragment;
import net.renvonia.haoyixue.ecp.android.localmodel.MajorType;
import net.renvonia.haoyixue.ecp.android.widget.DXEditText;
import net.renvonia.haoyixue.ecp.android.widget.NoAnimationViewpager;

public class ExpertListActivity extends BaseActivity implements ExpertStudioContract.View, View.OnFocusChangeListener, TextView.OnEditorActionListener {

  @BindView(R.id.btnBack) TextView btnBack;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.tab) TabLayout tab;
  @BindView(R.id.viewPager) NoAnimationViewpager viewPager;
  @BindView(R.id.search) DXEditText search;
  @BindView(R.id.normalView) LinearLayout normalView;
  @BindView(R.id.reLoad) TextView reLoad;

  private ExpertListPresenter presenter;
  private ExpertListAdapter adapter;
  /**
   * Read from the intent extra "expertlist" with a default of 0. A value of 0 loads categories
   * through the presenter, any other value uses the local single category, and the value is also
   * handed to each adapter.
   */
  private int expertlist;
  /**
   * Starts empty, so a first search with an empty box marks no page for reload.
   */
  private String lastSearchName = "";//每次根据名字来搜索之前需要去检查名字是不是一样的，一样的话就不刷新了。不一样的话就要让所有的fragment下次被唤醒的时候都刷新一次

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_expert_list);
    ButterKnife.bind(this);

    // The title serves as the heading text and as an argument of the request below.
    String title = getIntent().getStringExtra("title");
    expertlist = getIntent().getIntExtra("expertlist", 0);
    setHint(title);
    getAllType();
    requestMemoryToServer(0L, "", title, "08");
  }

  private void setHint(String title) {
    this.title.setText(title);
    search.setOnFocusChangeListener(this);
    search.setOnEditorActionListener(this);
    // The leading "a" is only a placeholder that the ImageSpan covers, so the hint shows the
    // search icon followed by the text.
    SpannableString ss = new SpannableString("a在当前分类下搜索姓名");
    Drawable d = getResources().getDrawable(R.drawable.search);
    // ImageSpan draws using the drawable's bounds, so they are set to the intrinsic size for the
    // icon to appear.
    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
    ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
    ss.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    search.setHint(ss);
  }

  private void getAllType() {
    // In any non-zero mode there is no network load and presenter stays null, which is why
    // onDestroy checks it.
    if(expertlist == 0){
      presenter = new ExpertListPresenter(this);
      presenter.loadData();
    }else{
      List<MajorType> typeList = new ArrayList<>();
      // After showNormalViews inserts its own first tab, this path ends with two tabs: "所有" then
      // "内部".
      typeList.add(0, new MajorType("", "内部", "", 0L, 0));
      showNormalViews(typeList);
    }

  }

  /**
   * Changes the passed list by inserting "所有" at index 0, so page i shows category i-1 of the
   * original list. With 4 loaded categories there are 5 tabs in fixed mode; with 5 categories
   * there are 6, which is scrollable. An intent position of 2 selects page 3. A position of -1, or
   * one equal to or past the original count, leaves page 0.
   */
  @Override public void showNormalView(List<MajorType> typeList) {
    normalView.setVisibility(View.VISIBLE);
    search.setVisibility(View.VISIBLE);
    reLoad.setVisibility(View.GONE);

    typeList.add(0, new MajorType("", "所有", "", 0L, 0));//为了查询方便，我们需要加入一个所有
    adapter = new ExpertListAdapter(this, getSupportFragmentManager(), typeList,expertlist);
    viewPager.setAdapter(adapter);
    tab.setTabMode(typeList.size() <= 5 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
    tab.setupWithViewPager(viewPager);
    int position = getIntent().getIntExtra("position", -1);
    if (position != -1 && position + 1 < typeList.size()) {// +1是因为加入了“所有”这个分类
      viewPager.setCurrentItem(position + 1);
    }
  }

  /**
   * Hides the tabs and turns reLoad into a tap target; tapping it runs getAllType again through
   * onViewClicked.
   */
  @Override public void showErrorView() {
    normalView.setVisibility(View.GONE);
    reLoad.setVisibility(View.VISIBLE);
    reLoad.setText("网络好像出错了，点击屏幕重新加载");
  }

  @Override public void showEmptyView() {
    normalView.setVisibility(View.GONE);
    reLoad.setVisibility(View.VISIBLE);
    reLoad.setText("暂时没有数据，稍后再试");
  }

  @Override public void showLoading() {
    showMask();
  }

  @Override public void hideLoading() {
    hideMask();
  }

  /**
   * Registered only on the search box, so the cast holds; the cursor shows only while the box has
   * focus.
   */
  @Override public void onFocusChange(View view, boolean b) {
    ((EditText) view).setCursorVisible(b);
  }

  /**
   * Returning true consumes the search action so the editor does nothing further; other actions
   * return false and keep their default handling.
   */
  @Override public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      hideSoftKeyBoard(textView);
      return true;
    }
    return false;
  }

  /**
   * On ACTION_DOWN, a touch outside the focused EditText hides the keyboard and starts a search,
   * and then dispatch proceeds normally. Every other event skips super and goes to the window
   * first, falling back to onTouchEvent when no view consumes it.
   */
  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      View v = getCurrentFocus();
      if (isShouldHideInput(v, ev)) {
        hideSoftKeyBoard(v);
      }
      return super.dispatchTouchEvent(ev);
    }
    if (getWindow().superDispatchTouchEvent(ev)) {
      return true;
    }
    return onTouchEvent(ev);
  }

  /**
   * 隐藏键盘，并且开始根据名字搜索。所以当名字发生变化的时候，我们需要重新请求一次网络
   */
  private void hideSoftKeyBoard(View v) {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
    // Clearing focus also hides the cursor through onFocusChange.
    search.clearFocus();
    //更新一下所有的页面
    if (!getSearchString().equals(lastSearchName)) {
      // Pages are only flagged here through requestLoadDataOneMoreTime. The comparison uses the
      // trimmed text, so adding spaces around the same name flags nothing.
      for (int i = 0; i < adapter.getCount(); i++) {
        ExpertListFragment fragment = (ExpertListFragment) adapter.getItem(i);
        if (fragment != null) {
          fragment.requestLoadDataOneMoreTime();
        }
      }
    }
    // Recorded even when unchanged and before the search runs, so the next call compares against
    // this name.
    lastSearchName = getSearchString();
    //开始查询
    try {
      ExpertListFragment fragment = (ExpertListFragment) adapter.getItem(viewPager.getCurrentItem());
      fragment.loadDataWithSearch();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Tests the touch against the focused view's rectangle in window coordinates, using strict
   * bounds. Example: an EditText at left 20, top 100, 300 wide and 40 high spans x 20..320 and y
   * 100..140. A touch at (50, 120) returns false; one at (50, 200) or exactly at x 20 returns
   * true. A null or non-EditText focus returns false.
   */
  private boolean isShouldHideInput(View v, MotionEvent event) {
    if (v != null && (v instanceof EditText)) {
      int[] leftTop = { 0, 0 };
      //获取输入框当前的location位置
      v.getLocationInWindow(leftTop);
      int left = leftTop[0];
      int top = leftTop[1];
      int bottom = top + v.getHeight();
      int right = left + v.getWidth();
      if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
        // 点击的是输入框区域，保留点击EditText的事件
        return false;
      } else {
        return true;
      }
    }
    return false;
  }

  /**
   * Trimmed so that surrounding spaces neither change the search nor count as a new name.
   */
  public String getSearchString() {
    return search.getText().toString().trim();
  }

  /**
   * Same steps as showNormalView, used by the local-category path in getAllType; it also inserts
   * "所有" into the passed list.
   */
  public void showNormalViews(List<MajorType> typeList) {
    normalView.setVisibility(View.VISIBLE);
    search.setVisibility(View.VISIBLE);
    reLoad.setVisibility(View.GONE);

    typeList.add(0, new MajorType("", "所有", "", 0L, 0));//为了查询方便，我们需要加入一个所有
    adapter = new ExpertListAdapter(this, getSupportFragmentManager(), typeList,expertlist);
    viewPager.setAdapter(adapter);
    tab.setTabMode(typeList.size() <= 5 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
    tab.setupWithViewPager(viewPager);
    int position = getIntent().getIntExtra("position", -1);
    if (position != -1 && position + 1 < typeList.size()) {// +1是因为加入了“所有”这个分类
      viewPager.setCurrentItem(position + 1);
    }
  }


  /**
   * reLoad repeats getAllType, so in mode 0 it creates a new presenter and loads the categories
   * again.
   */
  @OnClick({R.id.btnBack,R.id.reLoad}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btnBack:
        finish();
        break;
      case R.id.reLoad:
        getAllType();
        break;

    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // presenter exists only in mode 0, so the null check covers every other mode.
    if (presenter != null) {
      presenter.detach();
    }
  }
}
