/*
 * Draws one cell of the com.ldf.calendar month grid: the day number, a background that differs
 * when the selected day is today, a text colour by state, and a marker on days listed in the
 * library's mark data. The library calls refreshContent on each redraw and copy to make further
 * cells from this one.
 */
package net.renvonia.haoyixue.ecp.android.activity.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;

import net.renvonia.haoyixue.ecp.android.R;

/** A day of the study calendar: its number, today's and the selection's background, a mark on days with events. */
@SuppressLint("ViewConstructor")
public class CustomDayView extends DayView {
    /**
     * Taken once at construction, so a view kept past midnight still treats the earlier day as
     * today.
     */
    private final CalendarDate today = new CalendarDate();
    private final TextView dateTv;
    private final ImageView marker;
    private final View selectedBackground;
    private final View todayBackground;

    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateTv = (TextView) findViewById(R.id.date);
        marker = (ImageView) findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
    }

    @Override
    public void refreshContent() throws Exception {
        CalendarDate date = day.getDate();
        State state = day.getState();
        dateTv.setText(date.day + "");
        boolean isToday = date.equals(today);
        // At most one of the two backgrounds shows, and only on the selected day: todayBackground
        // when it is also today, selectedBackground otherwise.
        todayBackground.setVisibility(isToday && state == State.SELECT ? View.VISIBLE : View.GONE);
        selectedBackground.setVisibility(!isToday && state == State.SELECT ? View.VISIBLE : View.GONE);
        if (state == State.SELECT) {
            dateTv.setTextColor(Color.WHITE);
        } else if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
            dateTv.setTextColor(Color.parseColor("#d5d5d5"));
        } else {
            dateTv.setTextColor(isToday ? Color.parseColor("#ff9c0e") : Color.parseColor("#417505"));
        }
        // The marker is looked up by the same y-M-d string the presenter uses for its day keys,
        // and is hidden on the selected day.
        marker.setVisibility(Utils.loadMarkData().contains(date.toString()) && state != State.SELECT
                ? View.VISIBLE : View.GONE);
        super.refreshContent();
    }

    @Override
    public IDayRenderer copy() {
        return new CustomDayView(context, layoutResource);
    }
}
