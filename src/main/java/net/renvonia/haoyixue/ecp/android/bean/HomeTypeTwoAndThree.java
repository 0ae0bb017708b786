/*
 * Holds one article row with a public setter for each field. It is reused by LearningExchange
 * pages and Home's article module, so an edit to one row object shows wherever that object is
 * held.
 */
package net.renvonia.haoyixue.ecp.android.bean;

/** An article row (learning and exchange, news blocks). */
public class HomeTypeTwoAndThree {

    private int pkid;
    private String title;
    private String summary;
    /**
     * Kept as a string, unlike the long times of the exam and live beans, so the caller displays
     * or parses it as given.
     */
    private String publish_time;
    private String url;
    /**
     * Defaults to false when absent, so a missing flag reads as already read, the reverse of
     * readed in the course beans.
     */
    private boolean unread;
    /**
     * content_src and content_format are int codes stored as given; this class attaches no meaning
     * to their values.
     */
    private int content_src;
    private int content_format;
    private boolean allow_comment;

    public int getPkid() {
        return pkid;
    }

    public void setPkid(int pkid) {
        this.pkid = pkid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public int getContent_src() {
        return content_src;
    }

    public void setContent_src(int content_src) {
        this.content_src = content_src;
    }

    public int getContent_format() {
        return content_format;
    }

    public void setContent_format(int content_format) {
        this.content_format = content_format;
    }

    public boolean isAllow_comment() {
        return allow_comment;
    }

    public void setAllow_comment(boolean allow_comment) {
        this.allow_comment = allow_comment;
    }
}
