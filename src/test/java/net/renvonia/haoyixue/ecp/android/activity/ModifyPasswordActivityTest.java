/*
 * Drives the change-password screen for user zhangsan. Each test fills the three password fields,
 * taps save, and checks the toast, whether the screen finished, and the server's state. The local
 * field checks stop at the first failure and send no request. A valid change stores a new ck both
 * in preferences and in the server's users record, after which only the new password logs in. A
 * wrong old password is refused by the server and leaves the original password working.
 */
package net.renvonia.haoyixue.ecp.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.StandInTest;
import net.renvonia.haoyixue.ecp.android.exception.BusiException;
import net.renvonia.haoyixue.ecp.android.rpc.ServiceCaller;
import net.renvonia.haoyixue.ecp.android.rpc.SimpleServiceCallback;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ModifyPasswordActivityTest extends StandInTest {

    private Activity activity;

    @Before
    public void open() {
        // Saved before the activity is built, so zhangsan is already the user name in preferences
        // when the screen starts.
        SharedPreferencesUtil.saveUserName(context, "zhangsan");
        activity = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
    }

    /**
     * Types into all three fields, including empty ones, then clicks save directly without idling
     * the looper.
     */
    private void submit(String oldWord, String newWord, String confirmWord) {
        type(activity.getWindow().getDecorView(), R.id.old_password, oldWord);
        type(activity.getWindow().getDecorView(), R.id.new_password, newWord);
        type(activity.getWindow().getDecorView(), R.id.confirm_new_password, confirmWord);
        activity.findViewById(R.id.preserve).performClick();
    }

    /** Logs in through the app's ServiceCaller; returns null on success, else the failure's message. */
    private String login(String password) throws InterruptedException {
        // Slot 0 records that the call ended, as "ok" or "failed", and slot 1 holds the failure
        // message. onFinish writes "failed" only when onSuccess left slot 0 empty.
        String[] outcome = new String[2];
        ServiceCaller.logins("zhangsan", password, new SimpleServiceCallback(context) {
            @Override
            public void onSuccess(JSONObject rawJSON) {
                outcome[0] = "ok";
            }

            @Override
            public void onFailure(JSONObject rawJSON, BusiException ex) {
                outcome[1] = ex.getMsg();
            }

            @Override
            public void onFinish() {
                outcome[0] = outcome[0] == null ? "failed" : outcome[0];
            }
        });
        // Returns slot 1, so a successful login yields null and a refused one yields the server's
        // message. For example, login("123456") after a successful change returns the
        // wrong-credentials text.
        waitUntil(() -> outcome[0] != null);
        return outcome[1];
    }

    @Test
    public void changesThePasswordOnTheServerAndStoresTheNewCk() throws Exception {
        // A known ck, so the check below can prove the change replaced it.
        SharedPreferencesUtil.saveCK(context, "old-ck");
        submit("123456", "abc789", "abc789");
        waitForToast();
        assertEquals("修改成功", toast());
        assertTrue(activity.isFinishing());
        String ck = SharedPreferencesUtil.getCK(context);
        assertNotEquals("old-ck", ck);
        // The ck now in preferences must equal the one the server holds for zhangsan.
        assertEquals(ck, server.store().find("users", "username", "zhangsan").get("ck").getAsString());

        // After the change the old password is refused and the new one logs in.
        assertEquals("用户名或密码错误", login("123456"));
        assertEquals(null, login("abc789"));
    }

    @Test
    public void fieldChecksStopTheRequestWithTheFirstFailure() {
        // An old password made only of spaces is treated as empty.
        submit("  ", "abc", "abc");
        assertEquals("请输入原密码", toast());
        submit("123456", "", "abc");
        assertEquals("请输入新密码", toast());
        submit("123456", "abc", "");
        assertEquals("请确认新密码", toast());
        submit("123456", "abc", "abd");
        assertEquals("新密码与确认密码不一致", toast());
        // Using the old password as the new one is rejected locally as well.
        submit("123456", "123456", "123456");
        assertEquals("新密码与原密码一致不需要修改", toast());
        // The visits array stays empty, so none of the five submissions made a request.
        assertEquals(0, server.store().array("visits").size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aWrongOldPasswordIsRefusedByTheServer() throws Exception {
        submit("000000", "abc789", "abc789");
        waitForToast();
        assertEquals("原密码错误", toast());
        assertFalse(activity.isFinishing());
        // The original password still logs in after the refused change.
        assertEquals(null, login("123456"));
    }
}
