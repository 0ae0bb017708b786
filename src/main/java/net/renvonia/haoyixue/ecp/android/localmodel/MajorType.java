/*
 * A value holder for one expert category. Only the five-argument constructor sets the fields; the
 * empty one leaves strings null and numbers zero.
 */
package net.renvonia.haoyixue.ecp.android.localmodel;

/** An expert category (a tab of the expert list). */
public class MajorType {

    private String code;
    private String name;
    private String remark;
    /**
     * pkid is a long, the same width as the pk_major that getExperts takes.
     */
    private long pkid;
    private int count;

    public MajorType() {
    }

    public MajorType(String code, String name, String remark, long pkid, int count) {
        this.code = code;
        this.name = name;
        this.remark = remark;
        this.pkid = pkid;
        this.count = count;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public long getPkid() {
        return pkid;
    }

    public int getCount() {
        return count;
    }
}
