/*
 * Sends a list of user names, typed as one comma-separated string, to be added to the chat room
 * from the "pk_chatroom" extra. It reuses the two-field form with the second field hidden. submit
 * checks only that the text is not blank, and the screen closes when the call succeeds.
 */
package net.renvonia.haoyixue.ecp.android.activity.InsertStudent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.Group.GroupModel;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.net.ApiService;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;
import net.renvonia.haoyixue.ecp.android.net.RetrofitFactory;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

/** Adds users, by user name (comma separated), to the chat room "pk_chatroom". */
public class InsertStudentAllActivity extends BaseActivity {
    EditText edNames;
    int pk_chatroom;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_form);
        ((TextView) findViewById(R.id.title)).setText("添加成员");
        // 0 when the extra is absent.
        pk_chatroom = getIntent().getIntExtra("pk_chatroom", 0);
        edNames = (EditText) findViewById(R.id.form_first);
        edNames.setHint("用户名，多个用逗号隔开");
        findViewById(R.id.form_second).setVisibility(View.GONE);
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.complete).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Only the ends are trimmed, and the text is sent whole. The separate names are not split
        // or checked here, so "li, wang" goes exactly as typed.
        String names = edNames.getText().toString().trim();
        if (names.isEmpty()) {
            ToastUtil.showMessage("不能为空");
            return;
        }
        // Both callbacks lift the mask; a failure keeps the form open with its text.
        showMask();
        GroupModel.request(RetrofitFactory.createRetrofit().create(ApiService.class).addChatMembers(pk_chatroom, names),
                new HttpCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        hideMask();
                        ToastUtil.showMessage("添加成功");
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
