/*
 * Builds one ExpertListFragment per MajorType when constructed and serves the fragments by
 * position, each page titled with its type's name. The fragments are created once and kept, so
 * getItem returns the same instance each time. Types and fragments share the same indexes, so the
 * types list must keep its size and order after construction.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.fragment.expert.ExpertListFragment;
import net.renvonia.haoyixue.ecp.android.localmodel.MajorType;

/** One expert list page per category; getItem gives the same page each time. */
public class ExpertListAdapter extends FragmentPagerAdapter {

    private final List<MajorType> types;
    /**
     * Filled in the same order as types, so index i of each list describes the same page.
     */
    private final List<ExpertListFragment> fragments = new ArrayList<>();

    public ExpertListAdapter(Context context, FragmentManager fm, List<MajorType> types, int expertlist) {
        super(fm);
        this.types = types;
        for (MajorType type : types) {
            // Every page gets the same expertlist value; only the type differs between pages.
            fragments.add(new ExpertListFragment(context, type, expertlist));
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance instead of creating a new one on each call.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Reads the types list, which must still match fragments in size and order.
        return types.get(position).getName();
    }
}
