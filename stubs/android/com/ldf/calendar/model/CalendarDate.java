// Stand-in for SuperCalendar's com.ldf.calendar.model.CalendarDate: a day; toString() is "y-M-d" unpadded.
package com.ldf.calendar.model;

import java.util.Calendar;

public class CalendarDate {
    public int year;
    public int month;
    public int day;

    /** Today. */
    public CalendarDate() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    Calendar toCalendar() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    static CalendarDate of(Calendar c) {
        return new CalendarDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /** The same day offset months away (the month's last day if shorter). */
    public CalendarDate modifyMonth(int offset) {
        Calendar c = toCalendar();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, offset);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return of(c);
    }

    public CalendarDate modifyDay(int offset) {
        Calendar c = toCalendar();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return of(c);
    }

    /** 1 Sunday .. 7 Saturday. */
    public int dayOfWeek() {
        return toCalendar().get(Calendar.DAY_OF_WEEK);
    }

    public int daysInMonth() {
        return toCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public boolean equals(CalendarDate date) {
        return date != null && year == date.year && month == date.month && day == date.day;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
