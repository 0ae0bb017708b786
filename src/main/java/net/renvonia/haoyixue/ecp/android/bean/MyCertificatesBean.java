/*
 * Holds the reply listing a person's certificates, split into two lists that share one row shape:
 * an id, a title, an icon and whether the person has it. The reply's data object fills DataBean,
 * and both lists are read through getters only. Nothing in these classes sets a field, so an
 * absent key leaves a null list or a zero or false value.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** The person's certificates, necessary and optional. */
public class MyCertificatesBean extends HttpResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<NecessaryBean> necessary;
        private List<NotNecessaryBean> notNecessary;

        public List<NecessaryBean> getNecessary() { return necessary; }
        public List<NotNecessaryBean> getNotNecessary() { return notNecessary; }

        public static class NecessaryBean {
            private int pkid;
            private String title;
            private String icon;
            private boolean got;

            public int getPkid() { return pkid; }
            public String getTitle() { return title; }
            public String getIcon() { return icon; }
            public boolean isGot() { return got; }
        }

        /**
         * Same four fields as NecessaryBean but a separate type, so a List<NecessaryBean> cannot
         * stand in for a List<NotNecessaryBean>.
         */
        public static class NotNecessaryBean {
            private int pkid;
            private String title;
            private String icon;
            private boolean got;

            public int getPkid() { return pkid; }
            public String getTitle() { return title; }
            public String getIcon() { return icon; }
            public boolean isGot() { return got; }
        }
    }
}
