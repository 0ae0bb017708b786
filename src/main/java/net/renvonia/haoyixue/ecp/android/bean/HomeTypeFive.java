/*
 * Holds one course row with a public setter for each field. Unlike most beans here, its fields are
 * camelCase, such as courseName and readCount, so its names do not match the course_name and
 * read_count of CourseCategory's rows. The same class fills Home's course module and the personal
 * course lists.
 */
package net.renvonia.haoyixue.ecp.android.bean;

/** A course row: of the home page's course block and of my courses / my history. */
public class HomeTypeFive {

    private int pkid;
    private String courseName;
    private String coverImage;
    /**
     * An int rather than a boolean, unlike EpisodesBean.finished, so callers compare it with a
     * number rather than testing it directly.
     */
    private int finished;
    private Object forced;
    private int readCount;
    private int thumbupCount;
    private boolean readed;
    /**
     * A string kept as given, not parsed into a date or time value.
     */
    private String lastOpenTime;

    public int getPkid() {
        return pkid;
    }

    public void setPkid(int pkid) {
        this.pkid = pkid;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public Object getForced() {
        return forced;
    }

    public void setForced(Object forced) {
        this.forced = forced;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getThumbupCount() {
        return thumbupCount;
    }

    public void setThumbupCount(int thumbupCount) {
        this.thumbupCount = thumbupCount;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    public String getLastOpenTime() {
        return lastOpenTime;
    }

    public void setLastOpenTime(String lastOpenTime) {
        this.lastOpenTime = lastOpenTime;
    }
}
