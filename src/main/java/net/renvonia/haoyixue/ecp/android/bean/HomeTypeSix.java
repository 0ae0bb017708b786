package net.renvonia.haoyixue.ecp.android.bean;

/** A workshop (training class) with its chat room, as the home page and the rank list show it. */
public class HomeTypeSix {
    private int pkid;
    private String workshop_name;
    private int rank;
    private int point;
    private int member_count;
    private boolean signined;
    private ChatRoomBean chatRoom;

    public int getPkid() { return pkid; }
    public String getWorkshop_name() { return workshop_name; }
    public int getRank() { return rank; }
    public int getPoint() { return point; }
    public int getMember_count() { return member_count; }
    public boolean isSignined() { return signined; }
    public ChatRoomBean getChatRoom() { return chatRoom; }

    public static class ChatRoomBean {
        private int pkid;
        private int unread_notice_count;

        public int getPkid() { return pkid; }
        public int getUnread_notice_count() { return unread_notice_count; }
    }
}
