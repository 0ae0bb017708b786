/*
 * Hosts a stack of KnowledgeShareFragment pages in one container, each pushed with a title, and
 * shows the titles as a breadcrumb path. addFragment hides every page already stacked, adds the
 * new one on top and records its title. Back presses pop the top page and its title until one
 * remains; only then can the activity close. The fragments and titles lists move in step, so the
 * top title always belongs to the visible page. A search box with an icon hint supplies its text
 * to new pages and refreshes the top page on submit or clear, and a tap outside it dismisses the
 * keyboard.
 */
package net.renvonia.haoyixue.ecp.android.activity.knowledge;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.fragment.knowledge.catalog.KnowledgeShareFragment;
import net.renvonia.haoyixue.ecp.android.widget.DXEditText;

/**
 * 知识分享页面
 */

public class KnowledgeShareActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, TextView.OnEditorActionListener, DXEditText.ClearTextHasDone {

    private DXEditText search;
    private TextView title, catalog;
    private FragmentManager manager;
    /**
     * Pages in push order; the last entry is the visible one, and refresh and back act on it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Titles parallel to fragments; getPath joins them and isCanBack pops them together with the
     * pages.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * The container every page is added into.
     */
    private int contentID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_share);
        findViews();

        initData();

        requestMemoryToServer(0L, "", "知识分享", "04");
    }



    private void findViews() {
        View back = findViewById(R.id.btnBack);
        title = (TextView) findViewById(R.id.title);
        catalog = (TextView) findViewById(R.id.catalog);
        search = (DXEditText) findViewById(R.id.search);
        back.setOnClickListener(this);
        search.setOnFocusChangeListener(this);
        search.setOnEditorActionListener(this);
        search.setClearTextHasDone(this);
        contentID = R.id.content;
        setHint();
    }

    private void setHint() {
        // The first character is only a placeholder: the span over index 0 to 1 draws the search
        // icon in its place, and the text after it stays as the visible hint.
        SpannableString ss = new SpannableString("a搜索名称");
        Drawable d = getResources().getDrawable(R.drawable.search);
        // An ImageSpan needs bounds; using the drawable's intrinsic size keeps the icon at its
        // natural size.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE);
        ss.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        search.setHint(ss);
    }

    private void initData() {
        Intent intent = getIntent();
        // A missing extra yields -1, which is passed to the first page unchanged.
        long pkid = intent.getLongExtra("pkid", -1);
        Log.e("refid", pkid + "----------pkid");
        manager = getSupportFragmentManager();
        // The root page receives the search box's current trimmed text when it is created.
        KnowledgeShareFragment fragment = new KnowledgeShareFragment(pkid, getSearchString());
        addFragment(fragment, intent.getStringExtra("title"));
    }

    /**
     * Callers can push further pages; each push replaces the header title with the new page's
     * title.
     */
    public void addFragment(KnowledgeShareFragment fragment, String titleName) {
        title.setText(titleName);
        titles.add(titleName);
        if (manager == null) {  //若防止出现空指针，则重新初始化
            manager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        // Older pages are hidden rather than removed, so they keep their state and back navigation
        // can show them again.
        for (Fragment f : fragments) {
            transaction.hide(f);
        }
        transaction.add(contentID, fragment);
        fragments.add(fragment);
        transaction.commit();
        // With two or more titles the path holds the separator, so the breadcrumb row appears;
        // titles A and B give "A＞B". A single page hides the row.
        if (getPath().contains("＞")) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(getPath());
        } else {
            catalog.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    public String getSearchString(){
        return search.getText().toString().trim();
    }

    @Override
    public void onBackPressed() {
        if (isCanBack()) {
            super.onBackPressed();
        }
    }

    /**
     * 是否能返回
     *
     * @return true: finish  false: remove fragment
     */
    private boolean isCanBack() {
        if (manager == null) {  //若防止出现空指针，则重新初始化
            manager = getSupportFragmentManager();
        }
        // With one page left there is nothing to pop, so the normal back handling runs and
        // finishes the activity.
        if (fragments.size() <= 1 || titles.size() <= 1) {
            return true;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        // Removes the top page and its title, then shows the page below and sets the header to its
        // title; returning false keeps onBackPressed from finishing.
        Fragment fragment = fragments.get(fragments.size() - 1);
        if (fragment != null) {
            transaction.remove(fragment);
            fragments.remove(fragment);
        }
        titles.remove(titles.size() - 1);
        this.title.setText(titles.get(titles.size() - 1));
        if (getPath().contains("＞")) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(getPath());
        } else {
            catalog.setVisibility(View.GONE);
        }
        // After the removal, the last entry is the page that was hidden when the popped one was
        // pushed.
        Fragment f = fragments.get(fragments.size() - 1);
        transaction.show(f);
        transaction.commit();
        return false;
    }

    /**
     * Joins the titles with the full-width "＞" between them and none after the last; an empty list
     * gives an empty string.
     */
    public String getPath() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < titles.size(); i++) {
            if (i == titles.size() - 1) {
                builder.append(titles.get(i));
            } else {
                builder.append(titles.get(i)).append("＞");
            }
        }
        return builder.toString();
    }

    /**
     * The cursor is shown only while the search box has focus; hideSoftKeyBoard clears focus,
     * which hides it.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ((EditText) v).setCursorVisible(hasFocus);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is consumed; other actions return false so the default
        // handling applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideSoftKeyBoard(v);
            refreshCurrentFragment();
            return true;
        }
        return false;
    }

    private void hideSoftKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // Clearing focus also hides the cursor through onFocusChange.
        search.clearFocus();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down, the keyboard is dismissed if the tap lands outside the focused input.
        // The event still goes through normal dispatch, so the tapped view reacts.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftKeyBoard(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other events go to the window first and then to onTouchEvent, the same order the default
        // dispatch uses.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText matters; any other focus, or none, leaves the keyboard alone.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are strict, so a tap exactly on an edge counts as outside. A box at left
            // 20, top 100, 300 wide and 40 tall keeps focus only for 20<x<320 and 100<y<140.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击在的区域是EditText的区域，所以保留EditText的焦点
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void clearHasDone(EditText editText) {
        // Clearing the search text reloads the top page, as a submitted search does.
        refreshCurrentFragment();
    }

    private void refreshCurrentFragment(){
        // Needs at least one page pushed; the cast holds because every page is added through
        // addFragment as a KnowledgeShareFragment.
        KnowledgeShareFragment fragment = (KnowledgeShareFragment) fragments.get(fragments.size() - 1);
        fragment.onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the page stack after the base teardown; the lists are not usable afterwards.
        manager = null;
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        if (titles != null) {
            titles.clear();
            titles = null;
        }
    }
}
