/*
 * Shows two MyCourseFragment pages in a ViewPager with tabs: the forced courses and the history.
 * The tab titles are given in the same order as the fragments list. start() opens the screen from
 * any Activity without extras. The back button only finishes the screen.
 */
package net.renvonia.haoyixue.ecp.android.activity.jumplist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.adapter.simple.SimpleFragmentPagerAdapter;
import net.renvonia.haoyixue.ecp.android.fragment.mine.MyCourseFragment;

/** 我的课程: the forced courses and the history, one tab each. */
public class MyCourseActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyCourseActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course);
        ((TextView) findViewById(R.id.header_title)).setText("我的课程");
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<Fragment> fragments = new ArrayList<>();
        // Both pages are instances of the same fragment class, told apart by their second
        // argument, "course" or "history".
        fragments.add(new MyCourseFragment(this, "course", true));
        // The history loads when its tab is first shown.
        fragments.add(new MyCourseFragment(this, "history", false));
        ViewPager pager = (ViewPager) findViewById(R.id.my_course_pager);
        // The titles array and the fragments list share their order, so title i belongs to
        // fragments.get(i).
        pager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(),
                new String[]{"我的课程", "历史记录"}, fragments));
        ((TabLayout) findViewById(R.id.my_course_tabs)).setupWithViewPager(pager);
    }
}
