/*
 * Hosts the app's two main pages, home and settings, in a ViewPager that stays in step with a
 * bottom navigation bar. Tapping a nav item moves the pager, and scrolling the pager checks the
 * matching nav item. Page selections made after startup are reported through
 * requestMemoryToServer. The current page index is saved under "tab" and restored when the
 * activity is recreated. Activity results with a plain request code go to the home fragment, and
 * leaving with the back key needs two presses within two seconds.
 */
package net.renvonia.haoyixue.ecp.android.activity.main;

import android.os.Build;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.adapter.MainFragmentPagerAdapter;
import net.renvonia.haoyixue.ecp.android.application.AppContext;
import net.renvonia.haoyixue.ecp.android.fragment.home.HomeFragment;
import net.renvonia.haoyixue.ecp.android.fragment.setting.SettingFragment;

/**
 * 左右滑动为主页和个人信息
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ViewPager mainContainer;
    /**
     * Index 0 is the home fragment and index 1 the settings fragment; the nav listener,
     * onActivityResult and the page callbacks all rely on that order.
     */
    private List<Fragment> fragments = new ArrayList<>(2);
    private BottomNavigationView navigation;
    /**
     * Badge dot on the home tab, hidden at start. Being public static, it holds the badge of the
     * latest MainActivity created and can be toggled without an instance.
     */
    public static TextView tv_tagyuandian;

    /**
     * onCreate appends its two fragments to whatever list is set here, so a list set beforehand
     * must be empty for home to stay at index 0.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    /**
     * Maps each nav item to its page with a smooth scroll; returning false for any other id leaves
     * that item unselected in the bar.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    mainContainer.setCurrentItem(0, true);
                    return true;
                case R.id.navigation_setting:
                    mainContainer.setCurrentItem(1, true);
                    return true;
            }
            return false;
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The translucent status bar flag exists only from API 19 (KitKat), hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Reaches into the design library's internal layout: child 0 of the bar is the menu view,
        // and its child 0 is the home tab item that receives the badge. Inflating with menuView as
        // parent but not attached gives the badge layout params without adding it to the menu view
        // itself.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigation.getChildAt(0);
        BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(0);
        View badge = LayoutInflater.from(this).inflate(R.layout.im_badge, menuView, false);
        itemView.addView(badge);
        tv_tagyuandian = (TextView) badge.findViewById(R.id.tag_yuandian);
        tv_tagyuandian.setVisibility(View.GONE);

        mainContainer = (ViewPager) findViewById(R.id.mainContainer);
        Fragment.instantiate(this, HomeFragment.class.getName());
        fragments.add(Fragment.instantiate(this, HomeFragment.class.getName()));
        fragments.add(Fragment.instantiate(this, SettingFragment.class.getName()));
        MainFragmentPagerAdapter mainFragmentPagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), this, fragments);
        mainContainer.setAdapter(mainFragmentPagerAdapter);

        // Reads back the index stored under "tab" in onSaveInstanceState; a fresh start opens page
        // 0.
        if (savedInstanceState != null) {
            mainContainer.setCurrentItem(savedInstanceState.getInt("tab"), true);
        } else {
            mainContainer.setCurrentItem(0, true);
        }
        // Registered only after the initial setCurrentItem, so that first selection does not reach
        // onPageSelected and is not reported.
        mainContainer.addOnPageChangeListener(this);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", mainContainer.getCurrentItem());
    }

    /** HomeFragment opens commented articles through this activity; their result goes back to it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The support library keeps a fragment's own request index in the upper 16 bits, and super
        // already routes those. A code whose upper bits are zero was started from the activity
        // itself (for example 5 >> 16 == 0), so it is passed to the home fragment at index 0.
        if ((requestCode >> 16) == 0 && !fragments.isEmpty()) {
            fragments.get(0).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page at the left edge of the current scroll, so the checked nav item
        // follows a swipe while it is happening.
        switch (position) {
            case 0:
                navigation.getMenu().findItem(R.id.navigation_home).setChecked(true);
                break;
            case 1:
                navigation.getMenu().findItem(R.id.navigation_setting).setChecked(true);
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 counts as the settings page and is reported as "我的" with code
        // "02"; home sends "主页" with "01".
        String pageName = "";
        if (position == 0) {
            pageName = "主页";
        } else {
            pageName = "我的";
        }
        requestMemoryToServer(0L, "", pageName, position == 0 ? "01" : "02");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    // 双击返回退出APP
    long markTime;

    /**
     * dealEvent handles the back key entirely; every other key goes to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return dealEvent();
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Returns true when the press only shows the hint and arms the timer, and false after exiting.
     * markTime starts at 0, so the first press always shows the toast. A second press 1500 ms
     * later exits; one 2500 ms later shows the toast again and restarts the window.
     */
    private boolean dealEvent() {
        boolean isFirst = false;

        if ((System.currentTimeMillis() - markTime) < 2000) {
            AppContext.exitAPP();
        } else {
            Toast toast = Toast.makeText(this, "再按一次退出" + getResources().getString(R.string.app_name), Toast.LENGTH_SHORT);
            // Shrinks the default toast text to 13sp by reaching its built-in message view.
            // Text toasts have no view from Android 11 on.
            if (toast.getView() != null) {
                TextView messageView = (TextView) toast.getView().findViewById(android.R.id.message);
                messageView.setTextSize(13);
            }
            toast.show();
            // The two-second window is measured from the latest toast, not from the first press
            // ever made.
            markTime = System.currentTimeMillis();
            isFirst = true;
        }

        return isFirst;
    }
}
