package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** A page of the user's courses (forced ones, or the history). */
public class Course extends HttpResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int currentPage;
        private List<HomeTypeFive> recordList;

        public int getCurrentPage() {
            return currentPage;
        }

        public List<HomeTypeFive> getRecordList() {
            return recordList;
        }
    }
}
