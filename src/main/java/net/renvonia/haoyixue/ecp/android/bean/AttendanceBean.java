/*
 * Wraps a response holding a list of sign-in sessions. Each session carries its pkid, title, a ts
 * value and its sign_count. All fields are read-only and filled from the parsed response.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** A workshop's attendance records (sign-in sessions) with how many signed. */
public class AttendanceBean extends HttpResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordListBean> recordList;

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public static class RecordListBean {
            /**
             * The key of this session, as given by the response.
             */
            private int pkid;
            private String title;
            /**
             * ts is kept as the long the response sends.
             */
            private long ts;
            /**
             * The number of people who signed in this session.
             */
            private int sign_count;

            public int getPkid() {
                return pkid;
            }

            public String getTitle() {
                return title;
            }

            public long getTs() {
                return ts;
            }

            public int getSign_count() {
                return sign_count;
            }
        }
    }
}
