package net.renvonia.haoyixue.ecp.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical layout whose header scrolls up by at most the header scroll height before the inner
 * list (the helper's current scrollable view) scrolls.
 */
public class SuspendedLayout extends LinearLayout {

    private final MultiScrollableViewHelper helper = new MultiScrollableViewHelper();
    private int headerScrollHeight;

    public SuspendedLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SuspendedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public MultiScrollableViewHelper getHelper() {
        return helper;
    }

    public void setHeaderScrollHeight(int px) {
        headerScrollHeight = Math.max(0, px);
        if (getScrollY() > headerScrollHeight) {
            scrollTo(0, headerScrollHeight);
        }
    }

    public void resetHeaderScrollHeight() {
        headerScrollHeight = 0;
        scrollTo(0, 0);
    }

    public int getHeaderScrollHeight() {
        return headerScrollHeight;
    }
}
