/*
 * Lets the user type the server address, prefilled with the saved one, and stores it on save. The
 * back button closes the screen, and so does a save that stores a value. Empty input only shows a
 * prompt and keeps the screen open.
 */
package net.renvonia.haoyixue.ecp.android.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

/** Sets the server by hand: host[:port]/context, without a scheme, as Utils reads it. */
public class ChangeServerActivity extends BaseActivity implements View.OnClickListener {

    private EditText address;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_server);
        ((TextView) findViewById(R.id.header_title)).setText("设置服务器");
        address = (EditText) findViewById(R.id.server_address);
        address.setText(SharedPreferencesUtil.getServerAddress(this));
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.save_server).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save_server) {
            String value = address.getText().toString().trim().replaceFirst("^https?://", "");
            if (TextUtils.isEmpty(value)) {
                ToastUtil.showMessage("请输入服务器地址");
                // Returns before finish() so the user can correct the entry on the same screen.
                return;
            }
            SharedPreferencesUtil.saveServerAddress(this, value);
            ToastUtil.showMessage("服务器已设置");
        }
        // Reached by the back button and after a stored save. Other clicks routed here also close
        // the screen.
        finish();
    }
}
