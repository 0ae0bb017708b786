package net.renvonia.haoyixue.ecp.android.net;

/** The callback of a paged call: the page the server answered with and its rows. */
public interface HttpCallbackWithPage<T> {
    void onSuccess(int currentPage, T result);

    void onFailed(Throwable e);
}
