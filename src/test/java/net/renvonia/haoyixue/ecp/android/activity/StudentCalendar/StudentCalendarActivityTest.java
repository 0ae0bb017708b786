/*
 * Tests StudentCalendarActivity, a member's sign-in calendar, against the records the server holds
 * for person 1001. Before each test, open signs in and builds the screen as the detail screen
 * does. It then waits until either a sign-in time or the no-sign-in label shows, so the first
 * records have loaded. The day helper and the inherited cell helper find a shown DayView for a
 * date by walking the month pager's views. Tests tap cells and the today button and read the
 * header, time, place and labels. Dates come from the current clock, so some checks skip when the
 * month's layout leaves no fitting cell.
 */
package net.renvonia.haoyixue.ecp.android.activity.StudentCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.component.State;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;
import com.ldf.calendar.view.MonthPager;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.TrainingTestBase;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StudentCalendarActivityTest extends TrainingTestBase {

    private Activity activity;

    /** As StudengDetailActivity opens it. */
    @Before
    public void open() throws Exception {
        signIn("zhangsan", "123456");
        Intent it = new Intent(context, StudentCalendarActivity.class).putExtra("pk_person", 1001).putExtra("pkname", "张三");
        activity = Robolectric.buildActivity(StudentCalendarActivity.class, it).setup().get();
        // Either view marks the load as done: a time for a signed day, or the label when the
        // selected day has no record.
        waitUntil(() -> text(activity, R.id.tv_regtime).length() > 0 || activity.findViewById(R.id.tv_ifreg).isShown());
    }

    private DayView day(CalendarDate date) {
        // Only cells of the current month, plain or selected, count, so the greyed copies of days
        // from neighbouring months are not matched.
        return cell(activity.findViewById(R.id.month_pager), date, State.CURRENT_MONTH, State.SELECT);
    }

    /** The first weekday at most daysAgo before today with no sign-in (records: today, 1 and 7 days ago). */
    private static CalendarDate unsignedWeekday() {
        // Starts at two days ago because today and one day ago have records, and 7 days ago lies
        // past the loop's last value of 6.
        CalendarDate today = new CalendarDate();
        for (int i = 2; i < 7; i++) {
            CalendarDate d = today.modifyDay(-i);
            int dow = d.dayOfWeek();
            // dayOfWeek values 1 and 7 are skipped as weekend days, and the month check keeps the
            // day on the page shown first.
            if (dow != 1 && dow != 7 && d.getMonth() == today.getMonth()) {
                return d;
            }
        }
        // Returns null when all five candidates are weekend days or fall in another month; the
        // assertNotNull in the test then fails.
        return null;
    }

    @Test
    public void showsTodaysSignInAndADaysRecordOrItsAbsence() {
        assertEquals("张三的签到情况", text(activity, R.id.title));
        assertEquals("8:52", text(activity, R.id.tv_regtime));
        assertEquals("总部三楼培训室", text(activity, R.id.tv_regadress));

        CalendarDate missed = unsignedWeekday();
        assertNotNull(missed);
        DayView cell = day(missed);
        // An unsigned past weekday is marked on its cell before any tap.
        assertEquals(View.VISIBLE, cell.findViewById(R.id.tv_unreg).getVisibility());
        cell.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_ifreg).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_regtime).getVisibility());

        CalendarDate yesterday = new CalendarDate().modifyDay(-1);
        // day returns null when yesterday lies in the previous month, and that part of the test is
        // then skipped.
        if (day(yesterday) != null) {
            day(yesterday).performClick();
            assertEquals("8:05", text(activity, R.id.tv_regtime));
            assertEquals(View.GONE, activity.findViewById(R.id.tv_ifreg).getVisibility());
        }
    }

    @Test
    public void aRefusalIsShownAndLiftsTheMask() throws Exception {
        // Overwriting ck after open has signed in makes the new screen's request get refused.
        SharedPreferencesUtil.saveCK(context, "stale");
        Intent it = new Intent(context, StudentCalendarActivity.class).putExtra("pk_person", 1001).putExtra("pkname", "张三");
        Activity refused = Robolectric.buildActivity(StudentCalendarActivity.class, it).setup().get();
        waitUntil(() -> "登录已失效，请重新登录".equals(toast()));
        ViewGroup content = refused.findViewById(android.R.id.content);
        // The loading mask is taken to be the last child of the content view, and it must be GONE
        // once the refusal arrives.
        View mask = content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.GONE, mask.getVisibility());
    }

    @Test
    public void todayTappedBeforeTheRecordsArriveWaitsForThem() throws Exception {
        Intent it = new Intent(context, StudentCalendarActivity.class).putExtra("pk_person", 1001).putExtra("pkname", "张三");
        ActivityController<StudentCalendarActivity> early = Robolectric.buildActivity(StudentCalendarActivity.class, it);
        // Holding the store's lock keeps the server from answering while today is tapped. The tap
        // therefore lands before the records arrive, and the screen has to apply them afterwards.
        synchronized (server.store()) {
            tap(early.setup().get(), R.id.today_text);
        }
        waitUntil(() -> "8:52".equals(text(early.get(), R.id.tv_regtime)));
    }

    @Test
    public void aDayOfTheNextMonthTurnsThePageAndTheHeaderFollows() {
        CalendarDate today = new CalendarDate();
        CalendarDate next = today.modifyMonth(1);
        CalendarDate firstOfNext = new CalendarDate(next.getYear(), next.getMonth(), 1);
        DayView grey = cell(activity.findViewById(R.id.month_pager), firstOfNext, State.NEXT_MONTH);
        if (grey == null) {
            // the month ends on a Saturday: no day of the next month on this page
            return;
        }
        grey.performClick();
        // The header joins year, 年, month and 月; for example, month 3 of year Y reads Y年3月.
        assertEquals(next.getYear() + "年" + next.getMonth() + "月", text(activity, R.id.year_text));
        tap(activity, R.id.today_text);
        assertEquals(today.getYear() + "年" + today.getMonth() + "月", text(activity, R.id.year_text));
        // The today button also selects today again, so today's time 8:52 returns.
        assertEquals("8:52", text(activity, R.id.tv_regtime));
    }

    @Test
    public void aDayOfANextYearIsNotCalledUnsigned() {
        MonthPager pager = activity.findViewById(R.id.month_pager);
        // Twelve pages ahead is the same month a year later, as the header check at the end
        // confirms.
        pager.setCurrentItem(pager.getCurrentItem() + 12);
        CalendarDate today = new CalendarDate();
        CalendarDate sameDay = new CalendarDate(today.getYear() + 1, today.getMonth(), 1);
        // Steps past weekend days so the checked day is a weekday, where a past day without a
        // record would be marked unsigned.
        while (sameDay.dayOfWeek() == 1 || sameDay.dayOfWeek() == 7) {
            sameDay = sameDay.modifyDay(1);
        }
        DayView cell = day(sameDay);
        cell.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_ifreg).getVisibility());
        // A future day without a record gets neither the cell mark nor the label.
        assertEquals(View.GONE, cell.findViewById(R.id.tv_unreg).getVisibility());
        assertEquals(today.getYear() + 1 + "年" + today.getMonth() + "月", text(activity, R.id.year_text));
    }
}
