package net.renvonia.haoyixue.ecp.android.bean;

/** The reply of a thumb-up: the course's new thumb count. */
public class ThumbSuccess extends HttpResult {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
