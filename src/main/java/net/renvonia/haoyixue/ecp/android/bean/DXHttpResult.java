package net.renvonia.haoyixue.ecp.android.bean;

/** The server's reply: {"resultBean": T}. */
public class DXHttpResult<T> {

    private T resultBean;

    public T getResultBean() {
        return resultBean;
    }
}
