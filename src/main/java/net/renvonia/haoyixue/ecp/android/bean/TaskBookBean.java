package net.renvonia.haoyixue.ecp.android.bean;

/** A person's task book for a year: target and current score, the tasks as HTML. */
public class TaskBookBean extends HttpResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String task_year;
        private double score;
        private double current_score;
        private String content;

        public String getTask_year() {
            return task_year;
        }

        public double getScore() {
            return score;
        }

        public double getCurrent_score() {
            return current_score;
        }

        public String getContent() {
            return content;
        }
    }
}
