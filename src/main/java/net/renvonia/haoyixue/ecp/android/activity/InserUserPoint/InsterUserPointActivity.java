/*
 * Collects a reason and a signed whole number of points, then sends both for the person read from
 * the "pkid" extra. onCreate fills the shared two-field form layout and wires its buttons; submit
 * validates the input, masks the screen and posts through GroupModel.request, closing the screen
 * only when the call succeeds.
 */
package net.renvonia.haoyixue.ecp.android.activity.InserUserPoint;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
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

/** Gives points to the person "pkid" (a pk_person); the detail screen reloads on return. */
public class InsterUserPointActivity extends BaseActivity {
    EditText edName;
    EditText edPoint;
    /**
     * Read from the "pkid" extra; 0 when the extra is absent.
     */
    int pk_person;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_form);
        ((TextView) findViewById(R.id.title)).setText("加分");
        pk_person = getIntent().getIntExtra("pkid", 0);
        edName = (EditText) findViewById(R.id.form_first);
        edName.setHint("加分原因");
        edPoint = (EditText) findViewById(R.id.form_second);
        edPoint.setHint("分值");
        // The signed number keyboard lets the user type a minus sign, so negative values can be
        // entered.
        edPoint.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.complete).setOnClickListener(v -> submit());
    }

    private void submit() {
        String name = edName.getText().toString().trim();
        String point = edPoint.getText().toString().trim();
        // String.matches needs the whole trimmed text to match: "-5" and "12" pass, while "+5",
        // "3.5" and "" fail. A blank reason and a non-numeric point get the same toast.
        if (name.isEmpty() || !point.matches("-?\\d+")) {
            ToastUtil.showMessage("不能为空");
            return;
        }
        // Both callbacks lift the mask, so it clears whether the request succeeds or fails; on
        // failure the form stays open with its input for another try.
        showMask();
        GroupModel.request(RetrofitFactory.createRetrofit().create(ApiService.class)
                        .addMemberPoint(pk_person, name, Integer.parseInt(point)),
                new HttpCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        hideMask();
                        ToastUtil.showMessage("加分成功");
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
