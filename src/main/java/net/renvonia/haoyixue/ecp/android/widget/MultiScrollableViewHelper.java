package net.renvonia.haoyixue.ecp.android.widget;

import android.view.View;

/** Knows which inner view of a SuspendedLayout scrolls now (the current tab's list). */
public class MultiScrollableViewHelper {

    /** A page that has a scrollable view. */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer currentScrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.currentScrollableContainer = container;
    }

    public View getScrollableView() {
        return currentScrollableContainer == null ? null : currentScrollableContainer.getScrollableView();
    }
}
