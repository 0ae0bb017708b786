/*
 * Holds one page of survey arrangements. The data object carries only the record list, with no
 * page number or total. Each record has an id, a name and a start and end time.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** A page of survey arrangements. */
public class PostSurveyBean extends HttpResult {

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
            private int pkid;
            private String arrange_name;
            /**
             * Both times are raw longs as sent. This class neither converts them nor checks that
             * the start comes before the end.
             */
            private long timeof_start;
            private long timeof_end;

            public int getPkid() {
                return pkid;
            }

            public String getArrange_name() {
                return arrange_name;
            }

            public long getTimeof_start() {
                return timeof_start;
            }

            public long getTimeof_end() {
                return timeof_end;
            }
        }
    }
}
