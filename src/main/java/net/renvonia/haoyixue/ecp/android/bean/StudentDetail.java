/*
 * Holds one chat-room member's profile together with the points that member received. DataBean
 * pairs a MemberBean with a list of PointsBean rows. The MemberBean has ids, names, a group, a
 * point total, a count of times and two roles. Each PointsBean row gives a point name, an amount
 * and a time, and every field is read through getters only.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** One chat-room member with the points they were given. */
public class StudentDetail extends HttpResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private MemberBean member;
        private List<PointsBean> points;

        public MemberBean getMember() {
            return member;
        }

        public List<PointsBean> getPoints() {
            return points;
        }

        public static class MemberBean {
            /**
             * pkid and pk_person are distinct fields, so code that needs the person's id must call
             * getPk_person, not getPkid.
             */
            private int pkid;
            private int pk_person;
            private String nickname;
            private String groupname;
            private double point;
            private int unsigned_times;
            /**
             * class_role is text while member_role is an int, so the two roles are compared
             * differently.
             */
            private String class_role;
            private int member_role;

            public int getPkid() {
                return pkid;
            }

            public int getPk_person() {
                return pk_person;
            }

            public String getNickname() {
                return nickname;
            }

            public String getGroupname() {
                return groupname;
            }

            public double getPoint() {
                return point;
            }

            public int getUnsigned_times() {
                return unsigned_times;
            }

            public String getClass_role() {
                return class_role;
            }

            public int getMember_role() {
                return member_role;
            }
        }

        public static class PointsBean {
            private String point_name;
            private double point;
            /**
             * A raw long as sent, not converted here.
             */
            private long point_time;

            public String getPoint_name() {
                return point_name;
            }

            public double getPoint() {
                return point;
            }

            public long getPoint_time() {
                return point_time;
            }
        }
    }
}
