// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.bean.HomeTypeSix (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.bean;

public class HomeTypeSix {
    private String name;
    private boolean signined;
    private ChatRoom chatRoom;

    public String getName() { return name; }
    public boolean isSignined() { return signined; }
    public ChatRoom getChatRoom() { return chatRoom; }

    public static class ChatRoom {
        private int unread_notice_count;

        public int getUnread_notice_count() { return unread_notice_count; }
    }
}
