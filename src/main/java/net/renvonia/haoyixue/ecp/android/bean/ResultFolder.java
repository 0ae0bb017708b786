/*
 * Holds one page of works folders, each with an id, a name, an intro, a count and a thumb-up
 * count.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** One page of works folders: {"data": {"recordList": [...]}}. */
public class ResultFolder extends HttpResult {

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
            private String name;
            private String intro;
            /**
             * Both counts are ints read only through getters. The page carries no total or page
             * number, so this reply alone cannot tell whether more pages follow.
             */
            private int count;
            private int thumbupcount;

            public int getPkid() { return pkid; }
            public String getName() { return name; }
            public String getIntro() { return intro; }
            public int getCount() { return count; }
            public int getThumbupcount() { return thumbupcount; }
        }
    }
}
