package net.renvonia.haoyixue.ecp.android.bean;

import com.google.gson.annotations.SerializedName;

/** An event of the study calendar: a course the user joined (pkid the course) or a reminder (pkid the reminder). */
public class CalendarEvent {

    public enum EventType { JOIN, REMIND }

    private int pkid;
    @SerializedName("event_type")
    private EventType eventType;
    private String title;
    private long timeof_event;

    public int getPkid() {
        return pkid;
    }

    public EventType getEventType() {
        return eventType;
    }

    public String getTitle() {
        return title;
    }

    public long getTimeof_event() {
        return timeof_event;
    }
}
