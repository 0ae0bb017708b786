/*
 * Wraps a response whose data is a list of CalendarEvent, each one a joined course or a reminder.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** The user's calendar events. */
public class CalendarEventList extends HttpResult {

    private List<CalendarEvent> data;

    public List<CalendarEvent> getData() {
        return data;
    }
}
