// Stand-in for SuperCalendar's com.ldf.calendar.view.MonthPager: pages of months around today.
package com.ldf.calendar.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.ldf.calendar.component.CalendarViewAdapter;

public class MonthPager extends ViewPager {
    public static int CURRENT_DAY_INDEX = 1000;

    private int viewHeight;

    public MonthPager(Context context) {
        super(context);
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getCellHeight() {
        return viewHeight / 6;
    }

    /** The row of the selected day on the page shown. */
    public int getRowIndex() {
        CalendarViewAdapter adapter = (CalendarViewAdapter) getAdapter();
        return adapter.getPagers().get(getCurrentItem() % 3).getSelectedRowIndex();
    }

    public int getCurrentPosition() {
        return getCurrentItem();
    }

    public void selectOtherMonth(int offset) {
        setCurrentItem(getCurrentItem() + offset);
    }

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
