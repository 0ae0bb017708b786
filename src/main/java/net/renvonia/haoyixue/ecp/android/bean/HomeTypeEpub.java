/*
 * Holds one e-book with a public setter for each field, so rows can be changed in place. The same
 * class fills Home's module lists and EpubDataBean pages.
 */
package net.renvonia.haoyixue.ecp.android.bean;

/** An e-book: its file, cover and name, and (in the reading history) the history entry's id. */
public class HomeTypeEpub {

    private int pkid;
    /**
     * Stays 0 when a row carries no history entry. pkid names the book and this field names the
     * history entry, so the two must not be swapped.
     */
    private int pk_ebook_history;
    private String name;
    private String cover_image;
    private String data_url;

    public int getPkid() {
        return pkid;
    }

    public void setPkid(int pkid) {
        this.pkid = pkid;
    }

    public int getPk_ebook_history() {
        return pk_ebook_history;
    }

    public void setPk_ebook_history(int pk_ebook_history) {
        this.pk_ebook_history = pk_ebook_history;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public String getData_url() {
        return data_url;
    }

    public void setData_url(String data_url) {
        this.data_url = data_url;
    }
}
