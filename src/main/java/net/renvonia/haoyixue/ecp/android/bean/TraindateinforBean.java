/*
 * Holds the details of one training arrangement: its id, name, type, times, address, several text
 * fields, an exam id, operation records and attached files. Each operation record names a person
 * and gives a text and a time stamp. Each file is a name with an address, and all fields are read
 * through getters only.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** A training arrangement: its details, the actual-operation records and the attached files. */
public class TraindateinforBean extends HttpResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int pkid;
        private String arrange_name;
        private String arrange_type;
        private long timeof_start;
        /**
         * timeof_start and timeof_end are raw longs kept unconverted, as in TraindateBean.
         */
        private long timeof_end;
        private String address;
        private String work_item;
        private String work_target;
        private String edit_work;
        private String remark;
        /**
         * An int, so when the key is absent it reads as 0.
         */
        private int pk_exam;
        /**
         * Both lists are null when the reply omits them, so callers must check before iterating.
         */
        private List<OperationsBean> operations;
        private List<FilesBean> files;

        public int getPkid() {
            return pkid;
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

        public String getAddress() {
            return address;
        }

        public String getWork_item() {
            return work_item;
        }

        public String getWork_target() {
            return work_target;
        }

        public String getEdit_work() {
            return edit_work;
        }

        public String getRemark() {
            return remark;
        }

        public int getPk_exam() {
            return pk_exam;
        }

        public List<OperationsBean> getOperations() {
            return operations;
        }

        public List<FilesBean> getFiles() {
            return files;
        }

        public static class OperationsBean {
            private int pkid;
            private String psnname;
            private String content;
            /**
             * A raw long as sent; converting it to a date is left to the caller.
             */
            private long ts;

            public int getPkid() {
                return pkid;
            }

            public String getPsnname() {
                return psnname;
            }

            public String getContent() {
                return content;
            }

            public long getTs() {
                return ts;
            }
        }

        public static class FilesBean {
            private String name;
            /**
             * The file address as sent; this class does not resolve or check it.
             */
            private String url;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
