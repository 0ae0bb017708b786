// Stand-in for the app's modified SuperCalendar com.ldf.calendar.interf.IDayRenderer (refreshContent throws).
package com.ldf.calendar.interf;

import com.ldf.calendar.model.Day;

public interface IDayRenderer {
    void setDay(Day day);

    void refreshContent() throws Exception;

    IDayRenderer copy();
}
