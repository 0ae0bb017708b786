/*
 * Lets the signed-in user change their password from three input fields: old, new and
 * confirmation. A Chinese input filter is added to each field while leaving its existing filters
 * in place. Pressing save first validates the trimmed inputs locally, then checks the network, and
 * only then sends the old and new passwords with the stored user name to the server. On success
 * the new value from the reply is stored through SharedPreferencesUtil.saveCK and the screen
 * closes; on failure the server message or a fallback message is shown.
 */
package net.renvonia.haoyixue.ecp.android.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.exception.BusiException;
import net.renvonia.haoyixue.ecp.android.helper.edittext.ChineseFilter;
import net.renvonia.haoyixue.ecp.android.rpc.Method;
import net.renvonia.haoyixue.ecp.android.rpc.ServiceCaller;
import net.renvonia.haoyixue.ecp.android.rpc.SimpleServiceCallback;
import net.renvonia.haoyixue.ecp.android.utils.NetworkUtil;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;
import net.renvonia.haoyixue.ecp.android.widget.DXEditText;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {

    private DXEditText oldPassword;
    private DXEditText newPassword;
    private DXEditText confirmPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modefy_password);
        findViews();
    }

    private void findViews() {
        View back = findViewById(R.id.btnBack);
        View preserve = findViewById(R.id.preserve);
        oldPassword = (DXEditText) findViewById(R.id.old_password);
        newPassword = (DXEditText) findViewById(R.id.new_password);
        confirmPassword = (DXEditText) findViewById(R.id.confirm_new_password);

        back.setOnClickListener(this);
        preserve.setOnClickListener(this);

        addChineseFilter(newPassword);
        addChineseFilter(confirmPassword);
        addChineseFilter(oldPassword);
    }

    /**
     * Copies the field's current filters into an array one slot longer and puts ChineseFilter in
     * the last slot, so a filter set in the layout (such as a max length) still applies.
     */
    private void addChineseFilter(EditText editText) {
        InputFilter[] filters = editText.getFilters();
        InputFilter [] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters,0,newFilters,0,filters.length);
        newFilters[filters.length] = new ChineseFilter();
        editText.setFilters(newFilters);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.preserve:
                // Validation runs before the network check, so a user with bad input sees the
                // input message and not the network message.
                if (checkIsCanModify()) {
                    if (NetworkUtil.isNetworkAvailable(this)) {
                        ModifyPassword();
                    } else {
                        ToastUtil.showText(this, "请检查您的网络连接");
                    }
                }
                break;
        }
    }

    private void ModifyPassword() {
        // Values are trimmed the same way as in checkIsCanModify, so the server gets exactly what
        // was validated.
        String oldWord = oldPassword.getText().toString().trim();
        String newWord = newPassword.getText().toString().trim();
        Map<String, Object> param = new HashMap<>();
        param.put("username",SharedPreferencesUtil.getUserName(this));
        param.put("oldpwd",oldWord);
        param.put("newpwd",newWord);
        // The mask is hidden again in both onSuccess and onFailure, so every path out of the
        // request removes it.
        showMask();
        ServiceCaller.callCommonService("securityService","updatePassword",param,Method.POST,new SimpleServiceCallback(this){
            @Override
            public void onSuccess(JSONObject rawJSON) {
                hideMask();
                super.onSuccess(rawJSON);
                ToastUtil.showText(context,"修改成功");
                // Reads resultBean.data from the raw reply and stores it with saveCK before the
                // screen closes.
                String newCK = rawJSON.getJSONObject("resultBean").getString("data");
                SharedPreferencesUtil.saveCK(ModifyPasswordActivity.this,newCK);
                finish();
            }
            @Override
            public void onFailure(JSONObject rawJSON, BusiException exception) {
                hideMask();
                String msg = exception.getMsg();
                // An empty or null message from the exception falls back to a generic failure
                // message.
                if (!TextUtils.isEmpty(msg)){
                    ToastUtil.showText(context, msg);
                }else{
                    ToastUtil.showText(context,"修改失败，请稍后再试");
                }
            }
        });

    }


    /**
     * Checks run in a fixed order and only the first failure is shown; values are trimmed, so a
     * field with only spaces counts as empty, and new "abc" with confirm "abd" stops at the
     * mismatch check.
     */
    private boolean checkIsCanModify() {
        String oldWord = oldPassword.getText().toString().trim();
        String newWord = newPassword.getText().toString().trim();
        String confirmWord = confirmPassword.getText().toString().trim();
        if (TextUtils.isEmpty(oldWord)) {
            ToastUtil.showText(this, "请输入原密码");
            return false;
        } else if (TextUtils.isEmpty(newWord)) {
            ToastUtil.showText(this, "请输入新密码");
            return false;
        } else if (TextUtils.isEmpty(confirmWord)) {
            ToastUtil.showText(this, "请确认新密码");
            return false;
        } else if (!newWord.equals(confirmWord)) {
            ToastUtil.showText(this, "新密码与确认密码不一致");
            return false;
        } else if (oldWord.equals(newWord)) {
            ToastUtil.showText(this, "新密码与原密码一致不需要修改");
            return false;
        }
        return true;
    }
}
