// Stand-in for SuperCalendar's com.ldf.calendar.Utils (the app's modified copy isn't served): only what the app calls.
package com.ldf.calendar;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.List;

public final class Utils {
    private static List<String> markData = new ArrayList<>();

    private Utils() {
    }

    public static int dpi2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The dates ("y-M-d") that carry a mark: the list last given to CalendarViewAdapter.setMarkData. */
    public static List<String> loadMarkData() {
        return markData;
    }

    public static void saveMarkData(List<String> data) {
        markData = data;
    }

    /** Moves the list's top to y under the calendar: the calendar pager keeps y of its height. */
    public static void scrollTo(CoordinatorLayout parent, RecyclerView child, int y, int duration) {
        MonthPager pager = findPager(parent);
        if (pager != null) {
            ViewGroup.LayoutParams params = pager.getLayoutParams();
            params.height = y;
            pager.setLayoutParams(params);
        }
    }

    private static MonthPager findPager(View view) {
        if (view instanceof MonthPager) {
            return (MonthPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                MonthPager pager = findPager(group.getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }
}
