/*
 * Callbacks CalendarPresenter drives on the calendar screen: loading around each request, errors
 * as a toast, events grouped by day, and each deleted event handed back.
 */
package net.renvonia.haoyixue.ecp.android.activity.calendar;

import java.util.List;
import java.util.Map;

import net.renvonia.haoyixue.ecp.android.bean.CalendarEvent;

public interface CalendarContact {
    interface View {
        void showLoading();

        void hideLoading();

        void showErrorToast(String msg);

        /** Events by day, keyed as CalendarDate.toString() ("y-M-d"). */
        void refreshCalendarView(Map<String, List<CalendarEvent>> event);

        void deleteEventSuccess(CalendarEvent calendarEvent);
    }
}
