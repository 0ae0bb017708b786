/*
 * Gives a ServiceCallerCallback whose four stages all do nothing, so a subclass overrides only the
 * stages it needs. The Context passed to the constructor stays in a protected field for those
 * overrides to use.
 */
package net.renvonia.haoyixue.ecp.android.rpc;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import net.renvonia.haoyixue.ecp.android.exception.BusiException;

/** A ServiceCallerCallback that does nothing by itself, with the screen's context at hand. */
public class SimpleServiceCallback implements ServiceCallerCallback {

    protected Context context;

    public SimpleServiceCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onStartRequest() {
    }

    @Override
    public void onFailure(JSONObject rawJSON, BusiException ex) {
    }

    @Override
    public void onSuccess(JSONObject rawJSON) {
    }

    @Override
    public void onFinish() {
    }
}
