/*
 * Lists a chat room's members behind the HttpResult verdict. MembersUser reuses DataBean for a
 * group's members, so edits here affect both.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** The members of a chat room (or of one of its groups). */
public class Members extends HttpResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int pkid;
        private int pk_person;
        private String nickname;
        private String img_url;
        private int member_role;
        /**
         * A double, like group_point and PointsBean.point in MembersUser, so fractional points
         * such as 2.5 survive without rounding.
         */
        private double point;

        public int getPkid() {
            return pkid;
        }

        public int getPk_person() {
            return pk_person;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getMember_role() {
            return member_role;
        }

        public double getPoint() {
            return point;
        }
    }
}
