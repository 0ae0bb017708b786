// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.bean.HomeTypeTwoAndThree (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.bean;

public class HomeTypeTwoAndThree {
    private int pkid;
    private String title;
    private boolean unread;
    private int content_src;
    private int content_format;
    private boolean allow_comment;
    private String url;

    public int getPkid() { return pkid; }
    public String getTitle() { return title; }
    public boolean isUnread() { return unread; }
    public void setUnread(boolean unread) { this.unread = unread; }
    public int getContent_src() { return content_src; }
    public int getContent_format() { return content_format; }
    public boolean isAllow_comment() { return allow_comment; }
    public String getUrl() { return url; }
}
