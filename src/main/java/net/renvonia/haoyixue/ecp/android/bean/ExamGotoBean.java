/*
 * Wraps an exam's schedule behind the HttpResult verdict. DataBean carries both the arrangement id
 * and its own pkid, plus three long times taken from a single reply.
 */
package net.renvonia.haoyixue.ecp.android.bean;

/** What the exam countdown screen needs to open an arrangement's exam. */
public class ExamGotoBean extends HttpResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int pkid;
        private int arrange_id;
        private String name;
        private long start_time;
        /**
         * Arrives in the same reply as start_time, so a wait can be worked out without the device
         * clock, e.g. start 9000 and current 6000 leave 3000 in their shared unit.
         */
        private long current_time;
        private long exam_time;
        private int type;
        private int status;

        public int getPkid() {
            return pkid;
        }

        public int getArrange_id() {
            return arrange_id;
        }

        public String getName() {
            return name;
        }

        public long getStart_time() {
            return start_time;
        }

        public long getCurrent_time() {
            return current_time;
        }

        public long getExam_time() {
            return exam_time;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }
    }
}
