package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** Chat messages of a room, oldest first. */
public class Message extends HttpResult {

    private List<DataBean> data;
    /** With the history only: the room's notice and the reader's role and missed sign-ins there. */
    private String notice;
    private int member_role;
    private int unsigned_times;

    public String getNotice() {
        return notice;
    }

    public int getMember_role() {
        return member_role;
    }

    public int getUnsigned_times() {
        return unsigned_times;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int pkid;
        private int pk_author;
        private String author_name;
        /** 1 text, 2 image, 3 video, 5 survey. */
        private int message_type;
        private String message_context;
        private long message_time;

        public int getPkid() {
            return pkid;
        }

        public int getPk_author() {
            return pk_author;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public int getMessage_type() {
            return message_type;
        }

        public String getMessage_context() {
            return message_context;
        }

        public long getMessage_time() {
            return message_time;
        }
    }
}
