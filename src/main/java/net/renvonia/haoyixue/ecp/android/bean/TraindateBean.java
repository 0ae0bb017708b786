/*
 * Holds a class's training schedule in two levels. The data object has a list of sections, each
 * with a title and its own list of arrangements. Each arrangement gives an id, a name, a type text
 * and start and end times. A screen walking it loops over the sections and then over each
 * section's arrangements.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** A class's training schedule: sections (e.g. one per stage), each with its arrangements. */
public class TraindateBean extends HttpResult {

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
            private String title;
            /**
             * Null when the reply omits it, so a section may have no list to iterate.
             */
            private List<WorkshopSchedulesBean> workshopSchedules;

            public String getTitle() {
                return title;
            }

            public List<WorkshopSchedulesBean> getWorkshopSchedules() {
                return workshopSchedules;
            }

            public static class WorkshopSchedulesBean {
                private int pk_arrange;
                private String arrange_name;
                /**
                 * arrange_type is text, not a code.
                 */
                private String arrange_type;
                private long timeof_start;
                private long timeof_end;

                public int getPk_arrange() {
                    return pk_arrange;
                }

                public String getArrange_name() {
                    return arrange_name;
                }

                public String getArrange_type() {
                    return arrange_type;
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
}
