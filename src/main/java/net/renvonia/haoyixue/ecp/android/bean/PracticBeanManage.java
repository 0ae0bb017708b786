/*
 * Holds one page of the people taking an exam or practice: DataBean gives a total and this page's
 * rows. Each row names the person, the unit and the category, and gives a status text and score
 * figures. All fields are read through getters only and keep their Java defaults when absent.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** One page of the students of an exam or practice, with their status and scores. */
public class PracticBeanManage extends HttpResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private List<RecordListBean> recordList;

        public int getTotal() { return total; }
        public List<RecordListBean> getRecordList() { return recordList; }

        public static class RecordListBean {
            private int pk_person;
            private String psnname;
            private String username;
            private String corp_name;
            private String code_name;
            /**
             * status is text, not a code, so callers compare strings.
             */
            private String status;
            /**
             * The scores are doubles, so a fractional mark such as 87.5 keeps its fraction. times
             * is an int count as sent.
             */
            private double score;
            private int times;
            private double max_score;
            private double min_score;
            private double avg_socre;

            public int getPk_person() { return pk_person; }
            public String getPsnname() { return psnname; }
            public String getUsername() { return username; }
            public String getCorp_name() { return corp_name; }
            public String getCode_name() { return code_name; }
            public String getStatus() { return status; }
            public double getScore() { return score; }
            public int getTimes() { return times; }
            public double getMax_score() { return max_score; }
            public double getMin_score() { return min_score; }
            public double getAvg_socre() { return avg_socre; }
        }
    }
}
