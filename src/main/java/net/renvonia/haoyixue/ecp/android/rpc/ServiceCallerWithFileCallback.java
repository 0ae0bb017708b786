package net.renvonia.haoyixue.ecp.android.rpc;

import com.alibaba.fastjson.JSONObject;

import net.renvonia.haoyixue.ecp.android.exception.BusiException;

/** The callback of a call that uploads files; subclasses call super before their own handling. */
public class ServiceCallerWithFileCallback implements ServiceCallerCallback {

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
