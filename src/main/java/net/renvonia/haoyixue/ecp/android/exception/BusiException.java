package net.renvonia.haoyixue.ecp.android.exception;

/** A failure that the server reported, or that a call met on its way. */
public class BusiException extends Exception {

    private final String msg;

    public BusiException(String msg) {
        super(msg);
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
