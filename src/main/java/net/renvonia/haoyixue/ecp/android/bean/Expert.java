/*
 * Wraps one page of experts behind the HttpResult verdict, with ExpertBean a sibling of DataBean.
 * It differs from the home page's Home.DataBean.MainModulesBean.ExpertBean: this one has a long
 * pkid, a major, an intro and a head_img. The two therefore cannot be passed for each other.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** A page of experts. */
public class Expert extends HttpResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int currentPage;
        private List<ExpertBean> recordList;

        public int getCurrentPage() {
            return currentPage;
        }

        public List<ExpertBean> getRecordList() {
            return recordList;
        }
    }

    public static class ExpertBean {
        private long pkid;
        private String name;
        private String major_name;
        private String intro;
        private String head_img;

        public long getPkid() {
            return pkid;
        }

        public String getName() {
            return name;
        }

        public String getMajor_name() {
            return major_name;
        }

        public String getIntro() {
            return intro;
        }

        public String getHead_img() {
            return head_img;
        }
    }
}
