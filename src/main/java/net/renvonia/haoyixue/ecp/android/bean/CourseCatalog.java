/*
 * Holds one row of the course catalog, either a sub-catalog or a course, told apart by the
 * dictionary flag. Unlike the response wrappers, it has a setter for every field, so rows can be
 * built or updated in app code as well as parsed.
 */
package net.renvonia.haoyixue.ecp.android.bean;

/** A row of the course catalog: a sub-catalog (dictionary) or a course. */
public class CourseCatalog {

    /**
     * true marks a sub-catalog and false a course. Every other field exists on both kinds, and
     * which of them a kind fills is not enforced here.
     */
    private boolean dictionary;
    private int pkid;
    private String name;
    private int contain;
    private String img_url;
    private String introduce;
    private String url;
    /**
     * Each flag can be changed through its setter, for example to mark a course as read once it
     * has been opened.
     */
    private boolean readed;
    private int reg_state;
    private boolean force;
    private boolean finished;
    private int thumbnailsCount;
    /**
     * Counts are plain ints with no checks, so a setter accepts any value, including negatives.
     */
    private int watchCount;

    public boolean isDictionary() {
        return dictionary;
    }

    public void setDictionary(boolean dictionary) {
        this.dictionary = dictionary;
    }

    public int getPkid() {
        return pkid;
    }

    public void setPkid(int pkid) {
        this.pkid = pkid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getContain() {
        return contain;
    }

    public void setContain(int contain) {
        this.contain = contain;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    public int getReg_state() {
        return reg_state;
    }

    public void setReg_state(int reg_state) {
        this.reg_state = reg_state;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getThumbnailsCount() {
        return thumbnailsCount;
    }

    public void setThumbnailsCount(int thumbnailsCount) {
        this.thumbnailsCount = thumbnailsCount;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }
}
