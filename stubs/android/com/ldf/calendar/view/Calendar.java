// Stand-in for SuperCalendar's com.ldf.calendar.view.Calendar: one month (or one week) of day cells.
package com.ldf.calendar.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.Day;

public class Calendar extends LinearLayout {
    private final CalendarViewAdapter owner;
    private final OnSelectDateListener listener;
    private final IDayRenderer[][] cells = new IDayRenderer[6][7];
    private final LinearLayout[] rows = new LinearLayout[6];
    private CalendarDate seedDate = new CalendarDate();
    private int selectedRow;
    public int position = -1;

    public Calendar(Context context, OnSelectDateListener listener, IDayRenderer renderer, CalendarViewAdapter owner) {
        super(context);
        this.owner = owner;
        this.listener = listener;
        setOrientation(VERTICAL);
        for (int r = 0; r < 6; r++) {
            rows[r] = new LinearLayout(context);
            addView(rows[r], new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            for (int c = 0; c < 7; c++) {
                IDayRenderer cell = renderer.copy();
                cells[r][c] = cell;
                View view = (View) cell;
                view.setOnClickListener(v -> onClickDay(((DayView) v).getDay()));
                rows[r].addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
    }

    private void onClickDay(Day day) {
        owner.selectDate(day.getDate());
        if (day.getState() == State.PAST_MONTH) {
            listener.onSelectOtherMonth(-1);
        } else if (day.getState() == State.NEXT_MONTH) {
            listener.onSelectOtherMonth(1);
        } else {
            listener.onSelectDate(day.getDate());
        }
        owner.invalidateCurrentCalendar();
    }

    /** Shows the month of seed (in week mode only the week holding seed). */
    public void showDate(CalendarDate seed, CalendarDate selected, CalendarAttr.CalendarType type) {
        seedDate = seed;
        CalendarDate first = new CalendarDate(seed.getYear(), seed.getMonth(), 1);
        // The grid always starts on the Sunday on or before the 1st, whatever WeekArrayType the
        // adapter was given, unlike SuperCalendar, which can start weeks on Monday.
        CalendarDate start = first.modifyDay(1 - first.dayOfWeek());
        int seedRow = 0;
        selectedRow = -1;
        for (int i = 0; i < 42; i++) {
            CalendarDate date = start.modifyDay(i);
            int r = i / 7;
            State state;
            int diff = (date.getYear() - seed.getYear()) * 12 + date.getMonth() - seed.getMonth();
            if (diff < 0) {
                state = State.PAST_MONTH;
            } else if (diff > 0) {
                state = State.NEXT_MONTH;
            } else if (date.equals(selected)) {
                state = State.SELECT;
                selectedRow = r;
            } else {
                state = State.CURRENT_MONTH;
            }
            if (date.equals(seed)) {
                seedRow = r;
            }
            cells[r][i % 7].setDay(new Day(state, date, r, i % 7));
            try {
                cells[r][i % 7].refreshContent();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (selectedRow < 0) {
            selectedRow = seedRow;
        }
        for (int r = 0; r < 6; r++) {
            rows[r].setVisibility(type == CalendarAttr.CalendarType.MONTH || r == seedRow ? VISIBLE : GONE);
        }
    }

    public CalendarDate getSeedDate() {
        return seedDate;
    }

    public int getSelectedRowIndex() {
        return selectedRow;
    }
}
