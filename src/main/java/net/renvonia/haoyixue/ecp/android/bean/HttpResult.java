package net.renvonia.haoyixue.ecp.android.bean;

/** The server's verdict on a call: whether it succeeded and its message. */
public class HttpResult {

    private boolean successful;
    private String message;

    public boolean isSuccessful() {
        return successful;
    }

    public String getMessage() {
        return message;
    }
}
