/*
 * Wraps a response describing one workshop (class): its keys, name, type, head teacher, points,
 * committee, sign-in rate and notice. It also carries the caller's admin and manager flags and
 * lists of chat members, groups and scheduled exams. The exams list reuses AnalysisBean's
 * SchedultExamBean, so both responses share that exam shape. Every field is read-only.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** The class (workshop) the person manages or belongs to: its figures, members, groups and exams. */
public class ClassManagent extends HttpResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The workshop key and its chat room key are separate values.
         */
        private int pk_workshop;
        private int pk_chatroom;
        private String workshop_name;
        private String type_name;
        private String img_url;
        private String headteacher;
        private int point;
        private int committee;
        /**
         * The only fractional figure of the class.
         */
        private double signin_rate;
        private String notice;
        /**
         * Two independent flags. Nothing here ties one to the other or to pk_admin.
         */
        private boolean admin;
        private boolean manager;
        private int pk_admin;
        /**
         * Each member carries a pkid, nickname, image url and member_role.
         */
        private List<ChatMembersBeanX> chatMembers;
        private List<GroupsBean> groups;
        /**
         * The same exam type as AnalysisBean's schedultExam, so one row layout can show either
         * list.
         */
        private List<AnalysisBean.DataBean.SchedultExamBean> exams;

        public int getPk_workshop() { return pk_workshop; }
        public int getPk_chatroom() { return pk_chatroom; }
        public String getWorkshop_name() { return workshop_name; }
        public String getType_name() { return type_name; }
        public String getImg_url() { return img_url; }
        public String getHeadteacher() { return headteacher; }
        public int getPoint() { return point; }
        public int getCommittee() { return committee; }
        public double getSignin_rate() { return signin_rate; }
        public String getNotice() { return notice; }
        public boolean isAdmin() { return admin; }
        public boolean isManager() { return manager; }
        public int getPk_admin() { return pk_admin; }
        public List<ChatMembersBeanX> getChatMembers() { return chatMembers; }
        public List<GroupsBean> getGroups() { return groups; }
        public List<AnalysisBean.DataBean.SchedultExamBean> getExams() { return exams; }

        /**
         * One chat member of the class. member_role is an int whose values are not interpreted
         * here.
         */
        public static class ChatMembersBeanX {
            private int pkid;
            private String nickname;
            private String img_url;
            private int member_role;

            public int getPkid() { return pkid; }
            public String getNickname() { return nickname; }
            public String getImg_url() { return img_url; }
            public int getMember_role() { return member_role; }
        }

        /**
         * One group of the class, with its points and member count.
         */
        public static class GroupsBean {
            private int pkid;
            private String group_name;
            private int points;
            private int member_count;

            public int getPkid() { return pkid; }
            public String getGroup_name() { return group_name; }
            public int getPoints() { return points; }
            public int getMember_count() { return member_count; }
        }
    }
}
