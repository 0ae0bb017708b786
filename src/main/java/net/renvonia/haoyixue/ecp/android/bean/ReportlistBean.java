package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** The reports the user may open: each a name and a page address without its scheme. */
public class ReportlistBean extends HttpResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int pkid;
        private String name;
        private String url;

        public int getPkid() {
            return pkid;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
