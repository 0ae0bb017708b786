package net.renvonia.haoyixue.ecp.android.activity.report;

/** The report's period changed; a month outside 1..12 means the whole year. */
public interface TimeChangedListener {
    void onTimeChange(int year, int month);
}
