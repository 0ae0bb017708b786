/*
 * Runs the sign-in screen. On creation it wires the views, adds input filters to both fields and
 * restores the last user name. Depending on the build's app_name string, it then either fetches
 * the tenant list over HTTP or builds a fixed list of test servers. Picking a tenant in the dialog
 * posts its list position to mhandler, which saves that tenant's address and name through
 * SharedPreferencesUtil and shows the name. Login passes through isCanLogin, sets isLogin, shows
 * the progress view and calls ServiceCaller.logins after a delay. LoginCallback checks isLogin to
 * drop results after the user backs out, then saves session data and opens MainActivity.
 */
package net.renvonia.haoyixue.ecp.android.activity.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.ChangeServerActivity;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.activity.main.MainActivity;
import net.renvonia.haoyixue.ecp.android.application.AppContext;
import net.renvonia.haoyixue.ecp.android.bean.DominBean;
import net.renvonia.haoyixue.ecp.android.exception.BusiException;
import net.renvonia.haoyixue.ecp.android.helper.edittext.BlankFilter;
import net.renvonia.haoyixue.ecp.android.helper.edittext.ChineseFilter;
import net.renvonia.haoyixue.ecp.android.helper.edittext.EmojiFilter;
import net.renvonia.haoyixue.ecp.android.rpc.ServiceCaller;
import net.renvonia.haoyixue.ecp.android.rpc.ServiceCallerCallback;
import net.renvonia.haoyixue.ecp.android.utils.DensityUtils;
import net.renvonia.haoyixue.ecp.android.utils.DialogUtil;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;
import net.renvonia.haoyixue.ecp.android.utils.Utils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/*
 * 登录界面
 */

public class LoginActivity extends BaseActivity implements OnClickListener,
        OnTouchListener, TextView.OnEditorActionListener,
        CompoundButton.OnCheckedChangeListener, View.OnLongClickListener {
    private EditText passWord;
    private EditText userName;
    private TextView login;
    private CheckBox checkBox;
    /**
     * 判断是否正在登录
     */
    private boolean isLogin;
    // 登录loading和布局
    private View progress;

    /**
     * Holds the tenant list from the last fetch or from initAdress. mhandler indexes into its data
     * list, so this must be set before a position is posted to the handler.
     */
    DominBean dominBean = new DominBean();
    /**
     * Server address of the chosen tenant: its server_name followed by "/portal".
     */
    private String dominadress;
    private View loginImage;
    /**
     * Shows the chosen tenant name. Tapping it reopens tenant selection; findViews hides it for
     * some app names.
     */
    private TextView tv_checkdomin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        // Hides the status bar; this runs after setContentView, on the activity's window.
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        findViews();
        // Branches on the app_name resource. One name fetches the tenant list, the test-server
        // name shows the fixed server picker, and any other name does neither.
        if (getResources().getString(R.string.app_name).equals("销售乐学苑")) {
            initdata();
        } else if (getResources().getString(R.string.app_name).equals("测试服")) {
            initAdress();
        }
        // Runs after findViews because the filters are attached to the EditText fields it looks
        // up.
        addFilters();//过滤特殊符号
        initUserName();
    }

    private void initUserName() {
        String userName = SharedPreferencesUtil.getUserName(this);
        if (!TextUtils.isEmpty(userName)){
            this.userName.setText(userName);
        }
    }

    /**
     * Fetches tenants only when no server address is saved yet; otherwise it shows the saved
     * tenant name. The list starts with a placeholder, so dialog position n matches data index n -
     * 1.
     */
    private void initdata() {
        final List<String> editlist = new ArrayList<>();
        editlist.add("选择单位");
        String serverAddress = SharedPreferencesUtil.getServerAddress(this);
        if (TextUtils.isEmpty(serverAddress)) {
            String url = "https://admin.c.vendor.example/admin/mvc/service/tenant/getAllTenants.json";
            OkHttpClient mOkHttpClient = new OkHttpClient();

            final Request request = new Request.Builder()
                    .url(url)
                    .build();
            Call call = mOkHttpClient.newCall(request);
            // OkHttp runs these callbacks on a worker thread. That is why dialog work goes through
            // runOnUiThread and the single-tenant case goes through mhandler.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(ToastUtil::showNetworkError);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The response body can be read only once; the whole JSON text is taken here.
                    String responseString = response.body().string();

                    JSONObject object = JSONObject.parseObject(responseString);
                    String domins = object.getString("resultBean");
                    Gson gson =new Gson();
                    // Replaces the shared dominBean so mhandler later reads this list.
                    dominBean = gson.fromJson(domins, DominBean.class);
                    final List<DominBean.DataBean> dominlist = dominBean.getData();
                    // With three tenants the dialog lists the placeholder plus three names. With
                    // exactly one, message 1 selects data index 0 without a dialog. With zero,
                    // nothing is shown.
                    if (dominlist.size() > 1) {
                        for (DominBean.DataBean domin : dominlist) {
                            editlist.add(domin.getName());
                        }
                        // 在主线程显示对话框
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // For this app name the tenant list is still loaded into
                                // dominBean, but no dialog opens.
                                if (!getResources().getString(R.string.app_name).equals("技能中油")) {
                                    showChooseCollegeDialog(editlist);
                                }
                            }
                        });
                    } else if (dominlist.size() == 1) {
                        mhandler.sendEmptyMessage(1);
                    }

                }

            });
        } else {
            // The saved tenant name is shown in the selection color, matching what mhandler sets
            // after a pick.
            String dominname = SharedPreferencesUtil.getDominname(this);
            tv_checkdomin.setText(dominname);
            tv_checkdomin.setTextColor(getResources().getColor(R.color.c4_7));
        }
    }

    /**
     * Same fetch as initdata, but it runs even when an address is saved and shows the dialog for
     * every app name, so the user can switch tenant.
     */
    private void clickdata() {
        final List<String> editlist = new ArrayList<>();
        editlist.add("选择单位");
        // The returned address is discarded; the fetch below does not depend on it.
        SharedPreferencesUtil.getServerAddress(AppContext.getContext());
        String url = "https://admin.c.vendor.example/admin/mvc/service/tenant/getAllTenants.json";
        OkHttpClient mOkHttpClient = new OkHttpClient();

        final Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(ToastUtil::showNetworkError);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseString = response.body().string();

                JSONObject object = JSONObject.parseObject(responseString);
                String domins = object.getString("resultBean");
                Gson gson = new Gson();
                dominBean = gson.fromJson(domins, DominBean.class);
                final List<DominBean.DataBean> dominlist = dominBean.getData();
                if (dominlist.size() > 1) {
                    for (DominBean.DataBean domin : dominlist) {
                        editlist.add(domin.getName());
                    }
                    // 在主线程显示对话框
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showChooseCollegeDialog(editlist);
                        }
                    });
                } else if (dominlist.size() == 1) {
                    // A single tenant is chosen automatically: what = 1 maps to data index 0 in
                    // mhandler.
                    mhandler.sendEmptyMessage(1);
                }

            }


        });
    }

    /**
     * 添加过滤器 option
     */
    private void addFilters() {
        // Each call adds one filter to the end, so each field keeps its earlier filters, then gets
        // the emoji, blank and Chinese filters.
        addEmojiFilter(userName);
        addEmojiFilter(passWord);
        addBlankAbleFilter(userName);
        addBlankAbleFilter(passWord);
        addChineseFilter(passWord);
        addChineseFilter(userName);

    }

    /**
     * Copies the current filters into an array one slot longer and puts the new filter last, so
     * filters already on the field are kept.
     */
    private void addEmojiFilter(EditText editText) {
        InputFilter[] filters = editText.getFilters();
        InputFilter[] nfilters = new InputFilter[filters.length + 1];
        for (int i = 0; i < filters.length; i++) {
            nfilters[i] = filters[i];
        }
        nfilters[filters.length] = new EmojiFilter();
        editText.setFilters(nfilters);
    }

    private void findViews() {
        loginImage = findViewById(R.id.login_image);
        // A long press on the logo opens the server-settings popup from onLongClick.
        loginImage.setOnLongClickListener(this);
        userName = (EditText) findViewById(R.id.user_name);
        passWord = (EditText) findViewById(R.id.pass_word);
        login = (TextView) findViewById(R.id.login);
        progress = findViewById(R.id.loading_progress);
        View agreement = findViewById(R.id.agreement);
        checkBox = (CheckBox) findViewById(R.id.check_box);
        tv_checkdomin = (TextView) findViewById(R.id.tv_check_domin);

        userName.setOnTouchListener(this);
        passWord.setOnTouchListener(this);
        login.setOnClickListener(this);
        passWord.setOnEditorActionListener(this);
        agreement.setOnClickListener(this);
        checkBox.setOnCheckedChangeListener(this);
        // The listener is attached first, so if this call changes the state, onCheckedChanged runs
        // and the login button's enabled state follows the box.
        checkBox.setChecked(true);
        tv_checkdomin.setOnClickListener(this);


        String appName = getResources().getString(R.string.app_name);
        // For these app names tenant selection is hidden; isCanLogin demands a tenant only for one
        // other name.
        if (appName.equals("技能中油") || appName.equals("加油学院") || appName.equals("河南昆仑学院")) {
            tv_checkdomin.setVisibility(View.GONE);
        }
    }

    private void addBlankAbleFilter(EditText editText) {
        InputFilter[] filters = editText.getFilters();
        InputFilter[] nfilters = new InputFilter[filters.length + 1];
        // Same append pattern as addEmojiFilter, using System.arraycopy for the copy.
        System.arraycopy(filters, 0, nfilters, 0, filters.length);
        nfilters[filters.length] = new BlankFilter();
        editText.setFilters(nfilters);
    }

    private void addChineseFilter(EditText editText) {
        InputFilter[] filters = editText.getFilters();
        InputFilter[] nfilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, nfilters, 0, filters.length);
        nfilters[filters.length] = new ChineseFilter();
        editText.setFilters(nfilters);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Login starts only after isCanLogin has checked the inputs and shown a toast for the
        // first missing one.
        if (id == R.id.login) {
            if (isCanLogin()) {
                goToLogin();
            }
        } else if (id == R.id.agreement) {// 用户协议单Url
            String url = null;
            // Only identities 1 to 3 map to an agreement page. Any other value leaves url null, so
            // the toast reports that no agreement is available.
            int appIdentity = 8;
            switch (appIdentity) {
                case 1:
                    // ECP
                    url = Utils.getServerUrl() + "/templates/ecp/wap/agreement%20.html";
                    break;
                case 2:
                    // ZBE
                    url = Utils.getServerUrl() + "/templates/zbe/wap/agreement%20.html";
                    break;
                case 3:
                    url = Utils.getServerUrl() + "/templates/ecp/wap/agreement%20.html";
                    break;
                default:
                    break;
            }
            if (url != null) {
                openWeb(url, "用户协议");
            } else {
                ToastUtil.showMessage("此包并未提供协议");
            }
        } else if (id == R.id.tv_check_domin) {
            // The test-server build shows its fixed server list again; other builds fetch the
            // tenant list again.
            if (!getResources().getString(R.string.app_name).equals("测试服")) {
                clickdata();
            } else {
                initAdress();
            }
        }

    }

    private void goToLogin() {
        // isLogin is set before the request so LoginCallback accepts its results. onBackPressed
        // clears it to discard them.
        isLogin = true;
        progress.setVisibility(View.VISIBLE);
        final String useName = userName.getText().toString();
        final String passWord = this.passWord.getText().toString();
        Map<String, Object> param = new HashMap<>();
        param.put("username", useName);
        param.put("password", passWord);
        hideKeyBoard();
        // The call is posted 800 ms later on the main thread. Pressing back in that window clears
        // isLogin, but the request still goes out and its callbacks then do nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceCaller.logins(useName, passWord,new LoginCallback(LoginActivity.this));
            }
        }, 800);
    }

    private void hideKeyBoard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Nothing to hide when no view has focus; a focused view's window token is needed to hide
        // the keyboard.
        if (getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Checks run in order: user name, then password, then a saved tenant address (only for one app
     * name). Only the first failing check shows its toast, and the result is true only if all
     * pass.
     */
    private boolean isCanLogin() {
        boolean isCanLogin = false;
        String useName = this.userName.getText().toString();
        String passWord = this.passWord.getText().toString();
        String serverAddress = SharedPreferencesUtil.getServerAddress(this);
        if (TextUtils.isEmpty(useName)) {
            ToastUtil.showText(this, "请输入工号");
        } else if (TextUtils.isEmpty(passWord)) {
            ToastUtil.showText(this, "请输入密码");
        } else if (TextUtils.isEmpty(serverAddress) && getResources().getString(R.string.app_name).equals("销售乐学苑")) {
            ToastUtil.showMessage("请选择单位");

        }else {
            isCanLogin = true;
        }
        return isCanLogin;

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int id = v.getId();
            if (id == R.id.user_name) {
                userName.setCursorVisible(true);
            } else if (id == R.id.pass_word) {
                passWord.setCursorVisible(true);
            }
        }
        // Returns false so the EditText still handles the touch normally, including focus and
        // caret placement.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back during a login hides the progress view and clears isLogin instead of leaving the
        // screen.
        if (isLogin) {
            progress.setVisibility(View.GONE);
            isLogin = false;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * msg.what is a dialog position counted with the placeholder at 0. For example, position 2
     * reads data index 1, shows its name and saves its server_name plus "/portal" as the server
     * address.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            tv_checkdomin.setText(dominBean.getData().get(what - 1).getName());
            tv_checkdomin.setTextColor(getResources().getColor(R.color.c4_7));
            dominadress = dominBean.getData().get(what - 1).getServer_name() + "/portal";
            SharedPreferencesUtil.saveServerAddress(LoginActivity.this, dominadress);
            SharedPreferencesUtil.saveDominNmae(LoginActivity.this, dominBean.getData().get(what - 1).getName());
        }
    };

    private void showChooseCollegeDialog(final List<String> message) {
        DialogUtil.DialogParamListener listener = new DialogUtil.DialogParamListener() {
            @Override
            public void positionClick(Dialog dialog, int position) {
                // Tapping the tenant placeholder does nothing and leaves the dialog open; any
                // other entry posts its position to mhandler and closes.
                if (!message.get(position).equals("选择单位")) {

                    mhandler.sendEmptyMessage(position);
                    dialog.dismiss();
                }
            }

            @Override
            public void cancelClick(Dialog dialog) {
                // Cancelling keeps any earlier selection; nothing is saved.
                dialog.cancel();
            }
        };
        DialogUtil.showVerticalVariableParameterlogins(this, message, listener);
    }

    /**
     * Builds four fixed test servers and installs them in dominBean, so mhandler maps dialog
     * positions 1 to 4 to these entries.
     */
    void initAdress() {
        List<DominBean.DataBean> data = new ArrayList<>();
        DominBean.DataBean s = new DominBean.DataBean();
        s.setName("广东销售测试服");
        s.setServer_name("guangdong.t.vendor.example");
        data.add(s);
        DominBean.DataBean s1 = new DominBean.DataBean();
        s1.setName("吐哈油田测试服");
        s1.setServer_name("tuha.t.vendor.example");
        data.add(s1);
        DominBean.DataBean s2 = new DominBean.DataBean();
        s2.setName("示例学苑测试服");
        s2.setServer_name("academy.t.vendor.example");
        data.add(s2);
        DominBean.DataBean s3 = new DominBean.DataBean();
        s3.setName("内蒙古学苑测试服");
        s3.setServer_name("nmg.t.vendor.example");
        data.add(s3);
        dominBean.setData(data);
        final List<String> editlist = new ArrayList<>();
        // Heads the list so the first server sits at position 1, which mhandler maps to index 0.
        editlist.add("请选择服务器");
        for (DominBean.DataBean domin : data) {
            editlist.add(domin.getName());
        }
        showChooseCollegeDialog(editlist);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard Done action also needs the agreement box checked, because the disabled
        // login button cannot enforce it here.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (!checkBox.isChecked()) {
                ToastUtil.showMessage("请勾选同意用户协议");
            } else {
                if (!isCanLogin()) {
                    // Returning true consumes the action when a field fails validation.
                    return true;
                }
                goToLogin();
            }
        }
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            // Next moves focus onward, so the password caret is made visible.
            passWord.setCursorVisible(true);
        }
        return false;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The login button is enabled only while the agreement box is checked.
        login.setEnabled(isChecked);
    }


    @Override
    public boolean onLongClick(View v) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_login_pop, null);
        final PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setContentView(view);
        // The popup is 200 by 40 dp, converted to pixels for this screen's density.
        popupWindow.setWidth(DensityUtils.dip2px(this,200));
        popupWindow.setHeight(DensityUtils.dip2px(this,40));
        popupWindow.setOutsideTouchable(true);
        View setServer = view.findViewById(R.id.set_server);
        setServer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                showActivity(LoginActivity.this,ChangeServerActivity.class);
            }
        });
        // Shown below the logo, shifted left by 70% of the logo's width and 30 pixels down.
        // Returning true consumes the long press.
        popupWindow.showAsDropDown(loginImage,-(int)(loginImage.getWidth()*0.7),30);

        return true;
    }



    /**
     * Static, with only a weak reference to the activity, so a pending request does not keep a
     * closed screen alive. Each callback returns early once the activity has been collected.
     */
    private static class LoginCallback implements ServiceCallerCallback {

        private WeakReference<LoginActivity> weakReference;
        LoginCallback(LoginActivity activity) {
            weakReference = new WeakReference<LoginActivity>(activity);
        }

        @Override
        public void onStartRequest() {

        }

        @Override
        public void onFailure(JSONObject rawJSON, BusiException ex) {
            if (weakReference == null || weakReference.get() == null) {
                return;
            }
            LoginActivity activity = weakReference.get();
            // isLogin is false when the user pressed back or the attempt already finished, so a
            // late failure shows no toast.
            if (!activity.isLogin) {
                return;
            }
            String msg = ex.getMsg();
            // A failure with no message is shown as the generic network error.
            if (TextUtils.isEmpty(msg)) {
                ToastUtil.showNetworkError();
            } else {
                ToastUtil.showMessage(msg);
            }

        }

        @Override
        public void onSuccess(JSONObject rawJSON) {
            if (weakReference == null || weakReference.get() == null) {
                return;
            }
            LoginActivity activity = weakReference.get();
            if (!activity.isLogin) {
                return;
            }

            // Reads ck and pk_person from resultBean.data. The person id and user name are saved
            // first; onGetCK then opens the main screen and finishes this activity.
            JSONObject jsonObject = rawJSON.getJSONObject("resultBean")
                    .getJSONObject("data");
            String ck = jsonObject.getString("ck");
            long personpkid = jsonObject.getLong("pk_person");
            onGetPersonpkid(activity, personpkid);
            saveUserName(activity);
            onGetCK(activity, ck); // 跳转至主界面

        }

        @Override
        public void onFinish() {
            if (weakReference == null || weakReference.get() == null) {
                return;
            }
            LoginActivity activity = weakReference.get();
            // Runs after success or failure to reset the in-progress state and hide the progress
            // view.
            activity.isLogin = false;
            activity.progress.setVisibility(View.GONE);
        }


        void onGetPersonpkid(LoginActivity activity, long personpkid) {
            if (activity.isLogin) {
                SharedPreferencesUtil.savePersonpkid(activity.getApplicationContext(), personpkid);
            }
        }

        void onGetCK(LoginActivity activity, String ck) {
            // Moves on only for a non-empty ck; otherwise the screen stays open once onFinish
            // hides the progress view.
            if (ck != null && !TextUtils.isEmpty(ck) && activity.isLogin) {
                // 跳转至主界面
                Intent i = new Intent(activity.getApplicationContext(), MainActivity.class);
                activity.startActivity(i);
                // The ck is saved before finish so the stored session matches the screen being
                // opened.
                SharedPreferencesUtil.saveCK(activity, ck);
                Log.e("JIGUANG-Example","alias---"+SharedPreferencesUtil.getPersonpk_person(activity));

                activity.finish();
            }
        }
        void saveUserName(LoginActivity activity){
            if (activity.isLogin){
                // Saved trimmed, so initUserName later restores the name without surrounding
                // spaces.
                String useName = activity.userName.getText().toString().trim();
                SharedPreferencesUtil.saveUserName(activity,useName);
            }
        }
    }

}
