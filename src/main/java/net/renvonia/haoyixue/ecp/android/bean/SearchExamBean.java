/*
 * Holds the question banks matching a search, each an id, a name and an ifclick value.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** Question banks matching a search. */
public class SearchExamBean extends HttpResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int pkid;
        private String code_name;
        private int ifclick;

        public int getPkid() {
            return pkid;
        }

        public String getCode_name() {
            return code_name;
        }

        public int getIfclick() {
            return ifclick;
        }

        /**
         * ifclick is the only field with a setter, so it alone can change after parsing.
         */
        public void setIfclick(int ifclick) {
            this.ifclick = ifclick;
        }
    }
}
