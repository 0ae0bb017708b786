/*
 * Wraps one page of e-books behind the HttpResult verdict. It reuses HomeTypeEpub for its rows, so
 * the same class serves these pages and Home's e-book module.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** A page of e-books. */
public class EpubDataBean extends HttpResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int currentPage;
        private List<HomeTypeEpub> recordList;

        public int getCurrentPage() {
            return currentPage;
        }

        public List<HomeTypeEpub> getRecordList() {
            return recordList;
        }
    }
}
