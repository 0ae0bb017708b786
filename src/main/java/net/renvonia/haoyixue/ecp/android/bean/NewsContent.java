/*
 * Holds one page of news: DataBean gives the page number and the articles on it. Unlike most reply
 * types here, each article row has a setter for every field. A screen can therefore change a row
 * after parsing, such as clearing its unread flag, without reloading the page.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** A page of news articles. */
public class NewsContent extends HttpResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The page number as sent. This reply carries no page count to check it against.
         */
        private int currentPage;
        private List<RecordListBean> recordList;

        public int getCurrentPage() {
            return currentPage;
        }

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        /** One article: a web page (content_src 0) or a file (content_src 1, content_format 1 = PDF). */
        public static class RecordListBean {
            private int pkid;
            private String title;
            /**
             * Kept as the text the server sends; it is not parsed into a date here.
             */
            private String publish_time;
            private boolean unread;
            /**
             * Both are plain ints rather than an enum. A value other than those in the class
             * comment passes through unchanged, and the caller must handle it.
             */
            private int content_src;
            private int content_format;
            private String url;
            /**
             * setRead_count lets a caller raise the shown count locally, for example from 12 to 13
             * after the article is opened.
             */
            private int read_count;

            public int getPkid() {
                return pkid;
            }

            public void setPkid(int pkid) {
                this.pkid = pkid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPublish_time() {
                return publish_time;
            }

            public void setPublish_time(String publish_time) {
                this.publish_time = publish_time;
            }

            public boolean isUnread() {
                return unread;
            }

            public void setUnread(boolean unread) {
                this.unread = unread;
            }

            public int getContent_src() {
                return content_src;
            }

            public void setContent_src(int content_src) {
                this.content_src = content_src;
            }

            public int getContent_format() {
                return content_format;
            }

            public void setContent_format(int content_format) {
                this.content_format = content_format;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getRead_count() {
                return read_count;
            }

            public void setRead_count(int read_count) {
                this.read_count = read_count;
            }
        }
    }
}
