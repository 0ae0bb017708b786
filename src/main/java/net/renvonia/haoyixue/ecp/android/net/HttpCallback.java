/*
 * Receives a call's unwrapped result, or the Throwable when it fails.
 */
package net.renvonia.haoyixue.ecp.android.net;

public interface HttpCallback<T> {
    void onSuccess(T result);

    void onFailed(Throwable e);
}
