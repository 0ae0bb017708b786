// Stand-in for the app's modified SuperCalendar com.ldf.calendar.component.CalendarViewAdapter (marks as a List<String>).
package com.ldf.calendar.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.Utils;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.List;

public class CalendarViewAdapter extends PagerAdapter {
    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private CalendarAttr.CalendarType type;
    private CalendarDate selected = new CalendarDate();
    private CalendarDate base = new CalendarDate();
    private int basePosition = MonthPager.CURRENT_DAY_INDEX;
    private int currentPosition = MonthPager.CURRENT_DAY_INDEX;
    private OnCalendarTypeChanged onCalendarTypeChanged;

    /**
     * The weekArrayType argument is ignored in this stub, so every page starts its weeks on Sunday
     * (see Calendar.showDate). SuperCalendar instead starts them on Monday when given
     * WeekArrayType.Monday.
     */
    public CalendarViewAdapter(Context context, OnSelectDateListener listener, CalendarAttr.CalendarType type,
                               CalendarAttr.WeekArrayType weekArrayType, IDayRenderer renderer) {
        this.type = type;
        for (int i = 0; i < 3; i++) {
            calendars.add(new Calendar(context, listener, renderer, this));
        }
    }

    private CalendarDate seedFor(int position) {
        int offset = position - basePosition;
        return type == CalendarAttr.CalendarType.MONTH ? base.modifyMonth(offset) : base.modifyDay(7 * offset);
    }

    @Override
    public int getCount() {
        return 2 * MonthPager.CURRENT_DAY_INDEX;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Calendar calendar = calendars.get(position % 3);
        if (calendar.getParent() != null) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        calendar.position = position;
        calendar.showDate(seedFor(position), selected, type);
        container.addView(calendar);
        return calendar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (((Calendar) object).position == position) {
            container.removeView((View) object);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentPosition = position;
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    public void setMarkData(List<String> markData) {
        Utils.saveMarkData(markData);
    }

    public List<String> getMarkData() {
        return Utils.loadMarkData();
    }

    public void selectDate(CalendarDate date) {
        selected = date;
    }

    /** Shows date's month (or week) on the page shown, with date selected. */
    public void notifyDataChanged(CalendarDate date) {
        selected = date;
        base = date;
        basePosition = currentPosition;
        invalidateCurrentCalendar();
    }

    public CalendarAttr.CalendarType getCalendarType() {
        return type;
    }

    public void switchToMonth() {
        switchTo(CalendarAttr.CalendarType.MONTH);
    }

    public void switchToWeek(int rowIndex) {
        switchTo(CalendarAttr.CalendarType.WEEK);
    }

    private void switchTo(CalendarAttr.CalendarType newType) {
        type = newType;
        base = selected;
        basePosition = currentPosition;
        invalidateCurrentCalendar();
        if (onCalendarTypeChanged != null) {
            onCalendarTypeChanged.onCalendarTypeChanged(type);
        }
    }

    /** Draws the pages again (marks, selection). */
    public void invalidateCurrentCalendar() {
        for (Calendar calendar : calendars) {
            if (calendar.position >= 0) calendar.showDate(seedFor(calendar.position), selected, type);
        }
    }

    public void setOnCalendarTypeChangedListener(OnCalendarTypeChanged listener) {
        onCalendarTypeChanged = listener;
    }

    public interface OnCalendarTypeChanged {
        void onCalendarTypeChanged(CalendarAttr.CalendarType type);
    }
}
