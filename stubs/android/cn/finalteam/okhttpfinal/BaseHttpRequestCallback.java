// Stand-in for okhttpfinal's BaseHttpRequestCallback (cn.finalteam:okhttpfinal, not served by Maven
// Central): only the members the app overrides.
package cn.finalteam.okhttpfinal;

/** Hears of a request on the main thread: onSuccess with the reply's body, or onFailure. */
public class BaseHttpRequestCallback<T> {

    protected void onSuccess(T t) {
    }

    public void onFailure(int errorCode, String msg) {
    }
}
