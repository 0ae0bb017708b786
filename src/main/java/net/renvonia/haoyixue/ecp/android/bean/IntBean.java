package net.renvonia.haoyixue.ecp.android.bean;

/** The server's verdict with a number as its data. */
public class IntBean extends HttpResult {

    private int data;

    public int getData() {
        return data;
    }
}
