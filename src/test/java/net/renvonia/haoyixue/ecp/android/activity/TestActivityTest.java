/*
 * Checks TestActivity's countdown by running Robolectric's main looper on its paused clock. The
 * intent carries the exam's start time and the current time in milliseconds. The screen shows both
 * times, moves the shown time forward one second per tick, and opens ExaminationsActivity with the
 * exam's extras passed through. The three tests cover a start that falls on a tick, a start
 * between ticks, and leaving the screen before the start.
 */
package net.renvonia.haoyixue.ecp.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.StandInTest;
import net.renvonia.haoyixue.ecp.android.activity.examination.ExaminationsActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class TestActivityTest extends StandInTest {

    @Test
    public void ticksEachSecondAndOpensTheExamAtItsStartTime() {
        Calendar c = Calendar.getInstance();
        // Sets a fixed local time to the second so the formatted texts below are predictable; the
        // milliseconds keep the clock's value, and the shown texts drop them.
        c.set(2026, Calendar.DECEMBER, 18, 9, 0, 0);
        long now = c.getTimeInMillis();
        Intent intent = new Intent(context, TestActivity.class).putExtra("name", "安全知识考试")
                .putExtra("start_time", now + 3000).putExtra("current_time", now).putExtra("arrange_id", 31)
                .putExtra("type", 1).putExtra("exam_time", 3600L).putExtra("pkid", 7).putExtra("status", 2);
        Activity countdown = Robolectric.buildActivity(TestActivity.class, intent).setup().get();
        assertEquals("安全知识考试", ((TextView) countdown.findViewById(R.id.workName)).getText().toString());
        // Time parts are not zero-padded: minute 0 and second 3 show as 0:3.
        assertEquals("考试时间: 2026.12.18  9:0:3", ((TextView) countdown.findViewById(R.id.work_time)).getText().toString());
        assertEquals("当前时间: 2026.12.18  9:0:0", ((TextView) countdown.findViewById(R.id.current_time)).getText().toString());

        // idleFor moves the looper's clock forward one second and runs the tick posted for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("当前时间: 2026.12.18  9:0:1", ((TextView) countdown.findViewById(R.id.current_time)).getText().toString());
        // After one second, two seconds are still left before the start, so nothing has been
        // started.
        assertNull(shadowOf(countdown).peekNextStartedActivity());

        // Two more seconds reach the start at 3000 ms, and the exam opens with the five extras
        // copied from the intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent exam = shadowOf(countdown).getNextStartedActivity();
        assertEquals(ExaminationsActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(31, exam.getIntExtra("arrange_id", 0));
        assertEquals(1, exam.getIntExtra("type", 0));
        assertEquals(3600L, exam.getLongExtra("exam_time", 0));
        assertEquals(7, exam.getIntExtra("pkid", 0));
        assertEquals(2, exam.getIntExtra("status", 0));
    }

    @Test
    public void aStartTimeBetweenTwoTicksOpensTheExamAtTheNextTick() {
        // The start is 2500 ms after the current time.
        Intent intent = new Intent(context, TestActivity.class).putExtra("name", "补考")
                .putExtra("start_time", 1_765_000_002_500L).putExtra("current_time", 1_765_000_000_000L);
        Activity countdown = Robolectric.buildActivity(TestActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(countdown).peekNextStartedActivity());
        // After a total of 2000 ms the exam has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(ExaminationsActivity.class.getName(), shadowOf(countdown).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingBeforeTheStartOpensNoExam() {
        Intent intent = new Intent(context, TestActivity.class).putExtra("name", "补考")
                .putExtra("start_time", 1_765_000_003_000L).putExtra("current_time", 1_765_000_000_000L);
        ActivityController<TestActivity> countdown = Robolectric.buildActivity(TestActivity.class, intent).setup();
        // Taps back and then runs the rest of the lifecycle to destroy.
        countdown.get().findViewById(R.id.back).performClick();
        countdown.pause().stop().destroy();
        // Five seconds pass the 3000 ms start, yet nothing is started, so the countdown ends with
        // the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(shadowOf(countdown.get()).getNextStartedActivity());
    }
}
