/*
 * Subclasses TabLayout without changing its behaviour. Both constructors pass straight through, so
 * it can be built in code or inflated from XML.
 */
package net.renvonia.haoyixue.ecp.android.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/** The tab row of the course detail page. */
public class CustomLineLengthTabLayout extends TabLayout {

    public CustomLineLengthTabLayout(Context context) {
        super(context);
    }

    public CustomLineLengthTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
