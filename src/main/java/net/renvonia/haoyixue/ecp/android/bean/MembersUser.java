/*
 * Describes one chat group in a single reply: ChatgroupBean names the group, members reuses
 * Members.DataBean, and PointsBean lists named point items. Any list the reply leaves out stays
 * null.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** One group of a chat room: the group, its members and its point items. */
public class MembersUser extends HttpResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ChatgroupBean chatgroup;
        /**
         * Typed as Members.DataBean, so a change to that class changes the members here too.
         */
        private List<Members.DataBean> members;
        private List<PointsBean> points;

        public ChatgroupBean getChatgroup() {
            return chatgroup;
        }

        public List<Members.DataBean> getMembers() {
            return members;
        }

        public List<PointsBean> getPoints() {
            return points;
        }

        public static class ChatgroupBean {
            private int pkid;
            private String groupname;
            /**
             * Stored as given rather than computed from the members' points, so it can differ from
             * their sum, e.g. 10.0 while the members hold 4.0 and 5.0.
             */
            private double group_point;

            public int getPkid() {
                return pkid;
            }

            public String getGroupname() {
                return groupname;
            }

            public double getGroup_point() {
                return group_point;
            }
        }

        public static class PointsBean {
            private int pkid;
            private String point_name;
            private double point;

            public String getPoint_name() {
                return point_name;
            }

            public double getPoint() {
                return point;
            }
        }
    }
}
