/*
 * Drives the calendar screen under Robolectric after signing in. It checks that days holding
 * events carry a marker and that the list below shows the selected day's events. It also checks
 * month paging, the today button and the month/week switch. Each test starts from the @Before
 * step, which builds the activity and waits for two event rows, so every assertion assumes today's
 * list has already loaded. Removing an event is checked three ways: in the list, in
 * Utils.loadMarkData and in the server store.
 */
package net.renvonia.haoyixue.ecp.android.activity.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;

import java.util.Arrays;
import java.util.HashSet;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.TrainingTestBase;
import net.renvonia.haoyixue.ecp.android.activity.knowledge.KnowledgeDetailedActivity;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class CalendarActivityTest extends TrainingTestBase {

    private Activity activity;

    @Before
    public void open() throws Exception {
        signIn("zhangsan", "123456");
        // setup() runs the activity through create, start and resume, so its first load has
        // already been requested when the wait below begins.
        activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // Two rows is today's full list. The tests index rows 0 and 1 and would fail on a list
        // that is only partly loaded.
        waitUntil(() -> rows(activity, R.id.recycle_view) == 2);
    }

    private DayView day(CalendarDate date) {
        // Finds the cell for the date inside the month pager, giving the current-month and
        // selected states along with the date.
        return cell(activity.findViewById(R.id.month_pager), date, State.CURRENT_MONTH, State.SELECT);
    }

    private String eventTitle(int position) {
        return ((TextView) row(activity, R.id.recycle_view, position).findViewById(R.id.tv_training_name)).getText().toString();
    }

    @Test
    public void marksTheDaysWithEventsListsADaysEventsAndDeletesAReminder() throws Exception {
        CalendarDate today = new CalendarDate();
        // The second marked day, two days after today, so the mark set should hold exactly the
        // keys of these two dates.
        CalendarDate later = today.modifyDay(2);
        // keys are CalendarDate's unpadded "y-M-d"
        assertEquals(new HashSet<>(Arrays.asList(today.toString(), later.toString())), new HashSet<>(Utils.loadMarkData()));
        assertEquals("新员工入职培训（课程）", eventTitle(0));
        assertEquals(View.VISIBLE, day(later).findViewById(R.id.maker).getVisibility());

        // Clicking the second row of today's list removes that reminder. The list drops to one row
        // and record 1102 leaves the store, yet today keeps its mark because another event
        // remains.
        row(activity, R.id.recycle_view, 1).performClick();
        waitUntil(() -> rows(activity, R.id.recycle_view) == 1);
        assertNull(server.store().find("calendarEvents", "pkid", "1102"));
        assertTrue(Utils.loadMarkData().contains(today.toString()));

        // The remaining row is a course, so a click opens the course detail screen with pk_course
        // 101 instead of deleting anything.
        row(activity, R.id.recycle_view, 0).performClick();
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(KnowledgeDetailedActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(101, course.getIntExtra("pk_course", 0));

        // Selecting the later day swaps the list to that day's single reminder. Deleting it
        // removes the day's mark key, after which the cell's marker turns GONE.
        day(later).performClick();
        assertEquals(1, rows(activity, R.id.recycle_view));
        assertEquals("提醒：参加直播课", eventTitle(0));
        row(activity, R.id.recycle_view, 0).performClick();
        waitUntil(() -> !Utils.loadMarkData().contains(later.toString()));
        assertEquals(View.GONE, day(later).findViewById(R.id.maker).getVisibility());
    }

    @Test
    public void pagesMonthsAndComesBackToToday() {
        CalendarDate today = new CalendarDate();
        CalendarDate next = today.modifyMonth(1);
        tap(activity, R.id.next_month_text);
        assertEquals(next.getYear() + "年", text(activity, R.id.year_text));
        assertEquals(next.getMonth() + "", text(activity, R.id.current_month_text));
        tap(activity, R.id.last_month_text);
        tap(activity, R.id.last_month_text);
        assertEquals(today.modifyMonth(-1).getMonth() + "", text(activity, R.id.current_month_text));
        tap(activity, R.id.today_text);
        assertEquals(today.getMonth() + "", text(activity, R.id.current_month_text));
        assertEquals(2, rows(activity, R.id.recycle_view));
    }

    @Test
    public void switchesToTheWeekOfTheSelectedDay() {
        tap(activity, R.id.switch_month_week_text);
        View pager = activity.findViewById(R.id.month_pager);
        // In week mode the pager shrinks to one sixth of the 270dp month height. For example, if
        // 270dp converts to 540px, the week height is 90px; integer division drops any remainder.
        assertEquals(Utils.dpi2px(activity, 270) / 6, pager.getLayoutParams().height);
        CalendarDate today = new CalendarDate();
        // Today's cell must still be found after switching, so the week shown is the one holding
        // the selected day.
        assertTrue(day(today) != null);
        tap(activity, R.id.switch_month_week_text);
        assertEquals(Utils.dpi2px(activity, 270), pager.getLayoutParams().height);
    }
}
