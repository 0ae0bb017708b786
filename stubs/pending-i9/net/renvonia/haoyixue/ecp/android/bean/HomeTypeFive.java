// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.bean.HomeTypeFive (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.bean;

public class HomeTypeFive {
    private int pkid;
    private String courseName;
    private String coverImage;
    private int thumbupCount;
    private int readCount;
    private Object forced;
    private int finished;
    private boolean readed;

    public int getPkid() { return pkid; }
    public String getCourseName() { return courseName; }
    public String getCoverImage() { return coverImage; }
    public int getThumbupCount() { return thumbupCount; }
    public int getReadCount() { return readCount; }
    public Object getForced() { return forced; }
    public int getFinished() { return finished; }
    public boolean isReaded() { return readed; }
}
