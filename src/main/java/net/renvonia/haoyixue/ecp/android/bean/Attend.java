/*
 * Wraps a response whose data is a list of sign-in records. Each record carries the day and the
 * time as separate long values and the place name, all read-only.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** A member's sign-ins: the day, the time and the place of each. */
public class Attend extends HttpResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The day and the time of a sign-in arrive as two separate values.
         */
        private long dateof_attend;
        private long timeof_attend;
        private String pos_name;

        public long getDateof_attend() {
            return dateof_attend;
        }

        public long getTimeof_attend() {
            return timeof_attend;
        }

        public String getPos_name() {
            return pos_name;
        }
    }
}
