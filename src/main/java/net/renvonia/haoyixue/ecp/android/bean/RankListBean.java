/*
 * Holds a page of workshops in rank order, reusing HomeTypeSix for each row rather than a type of
 * its own.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** One page of workshops in rank order. */
public class RankListBean extends HttpResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<HomeTypeSix> recordList;

        public List<HomeTypeSix> getRecordList() {
            return recordList;
        }
    }
}
