/*
 * Holds a unit's student report. DataBean carries the unit's headcount, its online count and their
 * share as text, plus a PersonPageBean with one page of people and the page position. Each person
 * row gives names, course and exam counts, a point value and an image address.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** A unit's student report: its totals and a page of its students by rank. */
public class StudentReport extends HttpResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A String kept as sent; nothing here derives it from psn_count and online_count.
         */
        private String per;
        private int psn_count;
        private int online_count;
        private PersonPageBean personPage;

        public String getPer() {
            return per;
        }

        public int getPsn_count() {
            return psn_count;
        }

        public int getOnline_count() {
            return online_count;
        }

        public PersonPageBean getPersonPage() {
            return personPage;
        }

        public static class PersonPageBean {
            private List<RecordListBean> recordList;
            /**
             * currentPage and pageCount are kept as sent, with no range check here. A caller
             * deciding whether to load more compares them itself, for example page 2 of 5.
             */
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

            public static class RecordListBean {
                private String psnname;
                private String username;
                private int course_count;
                private int exam_count;
                /**
                 * point is a double, unlike the int counts beside it.
                 */
                private double point;
                private String img_url;

                public String getPsnname() {
                    return psnname;
                }

                public String getUsername() {
                    return username;
                }

                public int getCourse_count() {
                    return course_count;
                }

                public int getExam_count() {
                    return exam_count;
                }

                public double getPoint() {
                    return point;
                }

                public String getImg_url() {
                    return img_url;
                }
            }
        }
    }
}
