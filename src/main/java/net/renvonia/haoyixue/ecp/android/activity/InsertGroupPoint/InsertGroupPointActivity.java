/*
 * Builds a JSON body for a new point item of the group named by the "pkid" extra and sends it as a
 * string through GroupModel.insertpoint. It uses the same form layout and validation as the other
 * group forms, and the screen closes only when the call succeeds.
 */
package net.renvonia.haoyixue.ecp.android.activity.InsertGroupPoint;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.Group.GroupModel;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

/** Adds a point item (name and points) to the group "pkid"; the group screen reloads on return. */
public class InsertGroupPointActivity extends BaseActivity {
    EditText edName;
    EditText edPoint;
    int pkid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_form);
        ((TextView) findViewById(R.id.title)).setText("添加积分项目");
        pkid = getIntent().getIntExtra("pkid", 0);
        edName = (EditText) findViewById(R.id.form_first);
        edName.setHint("积分项目");
        edPoint = (EditText) findViewById(R.id.form_second);
        edPoint.setHint("分值");
        // The signed number input lets a negative value be typed.
        edPoint.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.complete).setOnClickListener(v -> submit());
    }

    private void submit() {
        String name = edName.getText().toString().trim();
        String point = edPoint.getText().toString().trim();
        // The whole text must be an optional minus followed by digits: "-3" passes and "2.5"
        // fails. Either failure shows the same toast.
        if (name.isEmpty() || !point.matches("-?\\d+")) {
            ToastUtil.showMessage("不能为空");
            return;
        }
        // The body uses the keys pk_chatgroup, point_name and point. The point is put as an int,
        // so it is serialised as a JSON number rather than a string.
        JSONObject json = new JSONObject();
        json.put("pk_chatgroup", pkid);
        json.put("point_name", name);
        json.put("point", Integer.parseInt(point));
        // Both callbacks lift the mask; on failure the form stays open with its input.
        showMask();
        new GroupModel().insertpoint(json.toJSONString(), new HttpCallback<HttpResult>() {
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
