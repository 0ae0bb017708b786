/*
 * Wraps one page of comments in the HttpResult verdict. CommentBean sits beside DataBean rather
 * than inside it, so it is named CourseComment.CommentBean, and its create_time stays the string
 * it was given rather than a parsed date.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** A page of a course's discussion. */
public class CourseComment extends HttpResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int currentPage;
        private List<CommentBean> recordList;

        public int getCurrentPage() {
            return currentPage;
        }

        public List<CommentBean> getRecordList() {
            return recordList;
        }
    }

    public static class CommentBean {
        private String psnname;
        private String content;
        private String create_time;

        public String getPsnname() {
            return psnname;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
