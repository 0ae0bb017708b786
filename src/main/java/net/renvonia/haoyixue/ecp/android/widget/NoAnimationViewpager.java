/*
 * A ViewPager whose one-argument setCurrentItem jumps straight to the page, because it forwards to
 * the two-argument form with smooth scrolling turned off.
 */
package net.renvonia.haoyixue.ecp.android.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** A ViewPager that changes page without the sliding animation. */
public class NoAnimationViewpager extends ViewPager {

    public NoAnimationViewpager(Context context) {
        super(context);
    }

    public NoAnimationViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        // Callers that want the slide can still call the two-argument form with true.
        super.setCurrentItem(item, false);
    }
}
