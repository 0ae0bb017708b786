/*
 * Edits a group's name. The field starts with the "title" extra, and submit sends the trimmed text
 * with updateChatGroup for the group in "pkid", closing the screen once the call succeeds.
 */
package net.renvonia.haoyixue.ecp.android.activity.InsterGroup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.Group.GroupModel;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;
import net.renvonia.haoyixue.ecp.android.net.ApiService;
import net.renvonia.haoyixue.ecp.android.net.RetrofitFactory;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

/** Renames a group ("pkid" = the group, "title" = its name now); the group screen reloads on return. */
public class UpdateGroupTitleActivity extends BaseActivity {
    EditText edName;
    /**
     * Group id from the "pkid" extra; 0 when absent.
     */
    int pkid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_form);
        ((TextView) findViewById(R.id.title)).setText("修改小组名称");
        pkid = getIntent().getIntExtra("pkid", 0);
        edName = (EditText) findViewById(R.id.form_first);
        edName.setHint("小组名称");
        // Pre-filling with the current name lets the user edit it rather than retype it. A missing
        // extra leaves the field empty.
        edName.setText(getIntent().getStringExtra("title"));
        // A rename needs only one field, so the layout's second field is hidden.
        findViewById(R.id.form_second).setVisibility(View.GONE);
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.complete).setOnClickListener(v -> submit());
    }

    private void submit() {
        String name = edName.getText().toString().trim();
        // Only a blank name is refused; an unchanged name is still sent.
        if (name.isEmpty()) {
            ToastUtil.showMessage("不能为空");
            return;
        }
        // A fresh Retrofit service is built for each submit. Both callbacks lift the mask, and a
        // failure keeps the form open with the typed name.
        showMask();
        GroupModel.request(RetrofitFactory.createRetrofit().create(ApiService.class).updateChatGroup(pkid, name),
                new HttpCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        hideMask();
                        ToastUtil.showMessage("修改成功");
                        finish();
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        hideMask();
                        ToastUtil.showMessage(e.getMessage());
                    }
                });
    }
}
