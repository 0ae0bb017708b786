// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.bean.HomeTypeEpub (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.bean;

public class HomeTypeEpub {
    private int pkid;
    private String name;
    private String data_url;

    public int getPkid() { return pkid; }
    public String getName() { return name; }
    public String getData_url() { return data_url; }
}
