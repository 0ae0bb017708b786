/*
 * Fetches calendar events and reminders, groups them by day for the calendar view, and deletes
 * reminders. attach must run before loadData or deleteEvent, since both call the view at once.
 * Each request is added to one CompositeDisposable, so detach cancels those still pending and
 * clears the view.
 */
package net.renvonia.haoyixue.ecp.android.activity.calendar;

import com.ldf.calendar.model.CalendarDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import net.renvonia.haoyixue.ecp.android.bean.CalendarEvent;
import net.renvonia.haoyixue.ecp.android.net.Requests;
import net.renvonia.haoyixue.ecp.android.net.RxCalls;

public class CalendarPresenter {
    private CalendarContact.View view;
    private final CompositeDisposable calls = new CompositeDisposable();

    public void attach(CalendarContact.View view) {
        this.view = view;
    }

    public void detach() {
        // Disposing stops replies still in flight, which would otherwise reach a view that is now
        // null. A disposed CompositeDisposable disposes anything added later, so this presenter
        // cannot be reused after detach.
        calls.dispose();
        view = null;
    }

    /** The day key of a time: CalendarDate's "y-M-d", unpadded. */
    static String dayKey(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // Calendar.MONTH is zero-based, so one is added: a time in March gives MONTH 2, stored as
        // 3, and the key then matches the calendar's own day strings.
        return new CalendarDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)).toString();
    }

    public void loadData() {
        view.showLoading();
        calls.add(Requests.send(RxCalls.api().getCalendarEvents(), result -> {
            // A LinkedHashMap keeps days in the order their first event arrived; a null data list
            // yields an empty map.
            Map<String, List<CalendarEvent>> byDay = new LinkedHashMap<>();
            if (result.getData() != null) {
                for (CalendarEvent event : result.getData()) {
                    String key = dayKey(event.getTimeof_event());
                    if (!byDay.containsKey(key)) {
                        byDay.put(key, new ArrayList<>());
                    }
                    byDay.get(key).add(event);
                }
            }
            view.hideLoading();
            view.refreshCalendarView(byDay);
        }, message -> {
            view.hideLoading();
            view.showErrorToast(message);
        }));
    }

    /** Deletes a reminder; the view gets the same event back to take it off its days. */
    public void deleteEvent(final CalendarEvent event, String userName) {
        view.showLoading();
        calls.add(Requests.send(RxCalls.api().deleteCalendarEvent(event.getPkid(), userName), result -> {
            view.hideLoading();
            view.deleteEventSuccess(event);
        }, message -> {
            view.hideLoading();
            view.showErrorToast(message);
        }));
    }
}
