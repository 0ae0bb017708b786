/*
 * Hands a fixed list of fragments to a view pager, page i being the i-th fragment. The list is
 * kept as given, so its order and size set the pages and their count. getItem returns the stored
 * fragment and does not create a new one.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** The main screen's pages, in the order given. */
public class MainFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public MainFragmentPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
