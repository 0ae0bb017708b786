/*
 * Wraps a response whose data holds a workshop's figures (chat members, attendance, course
 * lengths) and its scheduled exams. The fields have getters only, so values come solely from the
 * parsed response. SchedultExamBean also serves as the exam type of ClassManagent.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** A workshop's figures and its scheduled exams. */
public class AnalysisBean extends HttpResult {

    /**
     * Null when the response carries no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int chatmembers;
        /**
         * The only fractional figure here. The others are whole numbers.
         */
        private double attendance;
        private int avgCourseLength;
        private int courseLength;
        private List<SchedultExamBean> schedultExam;

        public int getChatmembers() { return chatmembers; }
        public double getAttendance() { return attendance; }
        public int getAvgCourseLength() { return avgCourseLength; }
        public int getCourseLength() { return courseLength; }
        public List<SchedultExamBean> getSchedultExam() { return schedultExam; }

        /**
         * Also used for ClassManagent's exams list, so a field change here affects both responses.
         */
        public static class SchedultExamBean {
            /**
             * pk_paper and pk_arrange are separate keys: the paper and the arrangement.
             */
            private int pk_paper;
            private int pk_arrange;
            private String arrange_name;
            /**
             * Start and end are kept as long values, as the response gives them.
             */
            private long timeof_start;
            private long timeof_end;

            public int getPk_paper() { return pk_paper; }
            public int getPk_arrange() { return pk_arrange; }
            public String getArrange_name() { return arrange_name; }
            public long getTimeof_start() { return timeof_start; }
            public long getTimeof_end() { return timeof_end; }
        }
    }
}
