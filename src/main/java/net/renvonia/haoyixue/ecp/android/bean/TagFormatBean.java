package net.renvonia.haoyixue.ecp.android.bean;

/** A row of the flattened category list: tag 1 a parent, 0 a child; allname the full path. */
public class TagFormatBean {
    private String name;
    private int pkid;
    private int tag;
    private String allname;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPkid() {
        return pkid;
    }

    public void setPkid(int pkid) {
        this.pkid = pkid;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getAllname() {
        return allname;
    }

    public void setAllname(String allname) {
        this.allname = allname;
    }
}
