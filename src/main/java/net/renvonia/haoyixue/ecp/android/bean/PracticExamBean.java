/*
 * Holds the intro shown before one exam, practice or survey paper. It gives the paper and
 * arrangement it belongs to, its text, deadline and duration, the total and pass score, and the
 * question count. It also gives times, the person's score, whether a code is needed and an award
 * value.
 */
package net.renvonia.haoyixue.ecp.android.bean;

/** The intro of one exam, practice or survey paper: {"data": {...}}. */
public class PracticExamBean extends HttpResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int pk_paper;
        private int pk_arrange;
        private String arrange_name;
        private String intro;
        private long timeof_end;
        private int exam_duration;
        /**
         * Scores are doubles, so a paper worth 100 with a pass mark of 59.5 keeps the half point.
         */
        private double sum_score;
        private double pass_score;
        private int question_count;
        private int times;
        private double stu_score;
        /**
         * A boolean, so a missing key reads as false.
         */
        private boolean need_code;
        private int award;

        public int getPk_paper() { return pk_paper; }
        public int getPk_arrange() { return pk_arrange; }
        public String getArrange_name() { return arrange_name; }
        public String getIntro() { return intro; }
        public long getTimeof_end() { return timeof_end; }
        public int getExam_duration() { return exam_duration; }
        public double getSum_score() { return sum_score; }
        public double getPass_score() { return pass_score; }
        public int getQuestion_count() { return question_count; }
        public int getTimes() { return times; }
        public double getStu_score() { return stu_score; }
        public boolean isNeed_code() { return need_code; }
        public int getAward() { return award; }
    }
}
