// Stand-in for SuperCalendar's com.ldf.calendar.component.CalendarAttr: only what the app calls.
package com.ldf.calendar.component;

public class CalendarAttr {
    public enum CalendarType { WEEK, MONTH }

    public enum WeekArrayType { Sunday, Monday }
}
