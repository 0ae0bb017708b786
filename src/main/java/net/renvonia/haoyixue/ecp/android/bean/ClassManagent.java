package net.renvonia.haoyixue.ecp.android.bean;

/** A class's management data; only the chat-member fields PicAdapter shows are here. */
public class ClassManagent extends HttpResult {

    public static class DataBean {

        public static class ChatMembersBeanX {
            private int pkid;
            private String nickname;
            private String img_url;
            private int member_role;

            public int getPkid() {
                return pkid;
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
        }
    }
}
