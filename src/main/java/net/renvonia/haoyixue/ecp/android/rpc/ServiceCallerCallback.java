package net.renvonia.haoyixue.ecp.android.rpc;

import com.alibaba.fastjson.JSONObject;

import net.renvonia.haoyixue.ecp.android.exception.BusiException;

/** The stages of a ServiceCaller call, delivered on the main thread. */
public interface ServiceCallerCallback {
    void onStartRequest();

    void onFailure(JSONObject rawJSON, BusiException ex);

    void onSuccess(JSONObject rawJSON);

    void onFinish();
}
