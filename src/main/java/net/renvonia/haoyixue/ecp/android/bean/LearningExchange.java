/*
 * Wraps one page of articles behind the HttpResult verdict. currentPage names the page and
 * recordList holds HomeTypeTwoAndThree rows, null when absent.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** A page of the learning and exchange articles. */
public class LearningExchange extends HttpResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int currentPage;
        private List<HomeTypeTwoAndThree> recordList;

        public int getCurrentPage() {
            return currentPage;
        }

        public List<HomeTypeTwoAndThree> getRecordList() {
            return recordList;
        }
    }
}
