/*
 * Holds one live broadcast read-only: its window as two longs, a cover, a live url and, for use
 * when playback is true, a separate playback_url.
 */
package net.renvonia.haoyixue.ecp.android.bean;

/** A live broadcast of the home page's LIVEBD module. */
public class HomeTypeLive {
    private int pkid;
    private String title;
    private long start_datetime;
    private long end_datetime;
    private String cover_img;
    /**
     * False when absent, so a missing flag reads as no playback.
     */
    private boolean playback;
    private String playback_url;
    private String url;

    public int getPkid() { return pkid; }
    public String getTitle() { return title; }
    public long getStart_datetime() { return start_datetime; }
    public long getEnd_datetime() { return end_datetime; }
    public String getCover_img() { return cover_img; }
    public boolean isPlayback() { return playback; }
    public String getPlayback_url() { return playback_url; }
    public String getUrl() { return url; }
}
