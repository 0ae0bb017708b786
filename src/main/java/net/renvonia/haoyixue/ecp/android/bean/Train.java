/*
 * Holds the continuing-education report. DataBean gives one OrganizationBean with the top unit's
 * totals and an OrglistBean with one page of its units and the page position. Each unit row is
 * also an OrganizationBean, so the top unit and the rows share one set of getters.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** The continuing-education report: the organization's totals and a page of its units. */
public class Train extends HttpResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OrganizationBean organization;
        private OrglistBean orglist;

        public OrganizationBean getOrganization() {
            return organization;
        }

        public OrglistBean getOrglist() {
            return orglist;
        }

        /** A unit's totals: people, people who studied online, and that share as text. */
        public static class OrganizationBean {
            private int pkid;
            private String name;
            private int psn_count;
            private int online_count;
            /**
             * per is text as sent; this class does not compute it from the two counts.
             */
            private String per;

            public int getPkid() {
                return pkid;
            }

            public String getName() {
                return name;
            }

            public int getPsn_count() {
                return psn_count;
            }

            public int getOnline_count() {
                return online_count;
            }

            public String getPer() {
                return per;
            }
        }

        public static class OrglistBean {
            private List<RecordListBean> recordList;
            private int currentPage;
            private int pageCount;

            public List<RecordListBean> getRecordList() {
                return recordList;
            }

            public int getCurrentPage() {
                return currentPage;
            }

            public int getPageCount() {
                return pageCount;
            }

            /**
             * Adds no fields, so a row reads exactly like the top OrganizationBean, and any
             * RecordListBean can be passed where an OrganizationBean is expected.
             */
            public static class RecordListBean extends OrganizationBean {
            }
        }
    }
}
