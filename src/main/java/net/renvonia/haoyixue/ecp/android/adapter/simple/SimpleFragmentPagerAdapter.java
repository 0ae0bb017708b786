/*
 * Serves a fixed list of fragments as pager pages, titling page i with titles[i]. The lists are
 * used as given, not copied. titles needs at least as many entries as there are fragments, or the
 * title lookup for the later pages throws.
 */
package net.renvonia.haoyixue.ecp.android.adapter.simple;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of given fragments under given titles. */
public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final List<Fragment> fragments;

    public SimpleFragmentPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same fragment instance for a position each time.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position beyond the titles array throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
