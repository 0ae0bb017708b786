/*
 * Exercises the login screen: picking a unit when no server address is stored, storing the session
 * on success, validating fields, and setting the server by hand from the logo. Tests seed
 * preferences or the server's tenant and user records before open() builds the activity. logIn
 * fills both fields, taps login and advances the main looper, so toasts and delayed work can be
 * checked right after.
 */
package net.renvonia.haoyixue.ecp.android.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;

import java.time.Duration;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.StandInTest;
import net.renvonia.haoyixue.ecp.android.activity.ChangeServerActivity;
import net.renvonia.haoyixue.ecp.android.activity.main.MainActivity;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import net.renvonia.haoyixue.ecp.android.utils.Utils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LoginActivityTest extends StandInTest {

    private Activity activity;

    private void open() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Each call retypes both fields, so a test can run several attempts on one screen.
     */
    private void logIn(String user, String password) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.user_name)).setText(user);
        ((EditText) activity.findViewById(R.id.pass_word)).setText(password);
        activity.findViewById(R.id.login).performClick();
        // Advances the main looper clock by 800 ms, so work the click posted with a delay up to
        // that span runs before the test reads toasts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    @Test
    public void severalUnitsAreOfferedAndTheChosenOneSetsTheServer() throws Exception {
        // An empty address makes the screen fetch the unit list at start.
        SharedPreferencesUtil.saveServerAddress(context, "");
        open();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Two tenants are offered; picking the second stores the host with /portal appended and
        // shows that unit's name.
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        shadowOf(dialog.getListView()).performItemClick(1);
        waitUntil(() -> !SharedPreferencesUtil.getServerAddress(context).isEmpty());
        assertEquals(server.host() + "/portal", SharedPreferencesUtil.getServerAddress(context));
        assertEquals("广东销售学苑", ((TextView) activity.findViewById(R.id.tv_check_domin)).getText().toString());
    }

    @Test
    public void aSingleUnitIsChosenByItself() throws Exception {
        SharedPreferencesUtil.saveServerAddress(context, "");
        JsonArray tenants = server.store().array("tenants");
        // With one tenant left, the screen picks it without any dialog and stores its domain name.
        tenants.remove(1);
        open();
        waitUntil(() -> !SharedPreferencesUtil.getServerAddress(context).isEmpty());
        assertEquals("示例学苑", SharedPreferencesUtil.getDominname(context));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loggingInStoresTheSessionAndOpensTheMainScreen() throws Exception {
        SharedPreferencesUtil.saveUserName(context, "zhangsan");
        open();
        // A user name saved earlier is filled into the field on open.
        assertEquals("zhangsan", ((EditText) activity.findViewById(R.id.user_name)).getText().toString());
        logIn("zhangsan", "123456");
        waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The stored ck must equal the one held for that user in the store, and the person id must
        // be 1001.
        assertEquals(server.store().find("users", "username", "zhangsan").get("ck").getAsString(),
                SharedPreferencesUtil.getCK(context));
        assertEquals(1001, SharedPreferencesUtil.getPersonpkid(context));
    }

    @Test
    public void fieldChecksTheAgreementAndAWrongPassword() throws Exception {
        open();
        // An empty user name is rejected before the password is checked; the empty password is
        // then caught next.
        logIn("", "123456");
        assertEquals("请输入工号", toast());
        logIn("zhangsan", "");
        assertEquals("请输入密码", toast());
        ((CheckBox) activity.findViewById(R.id.check_box)).setChecked(false);
        // Unchecking the agreement disables the login button, but the password field's done action
        // still runs validation and shows the agreement message.
        assertFalse(activity.findViewById(R.id.login).isEnabled());
        ((EditText) activity.findViewById(R.id.pass_word)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请勾选同意用户协议", toast());
        ((CheckBox) activity.findViewById(R.id.check_box)).setChecked(true);
        // A wrong password leaves the screen open and the stored ck at the empty string.
        logIn("zhangsan", "000000");
        waitUntil(() -> "用户名或密码错误".equals(toast()));
        assertFalse(activity.isFinishing());
        assertEquals("", SharedPreferencesUtil.getCK(context));
    }

    @Test
    public void theServerIsSetByHandFromTheLogo() {
        open();
        // A long press on the logo shows a popup, found through the application's shadow, whose
        // set-server entry opens ChangeServerActivity.
        activity.findViewById(R.id.login_image).performLongClick();
        shadowOf((android.app.Application) context).getLatestPopupWindow().getContentView().findViewById(R.id.set_server).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangeServerActivity.class.getName(), next.getComponent().getClassName());

        Activity change = Robolectric.buildActivity(ChangeServerActivity.class, next).setup().get();
        ((EditText) change.findViewById(R.id.server_address)).setText("http://other.example:8080/portal");
        change.findViewById(R.id.save_server).performClick();
        assertTrue(change.isFinishing());
        // Saving the typed address finishes the screen, and Utils.getServerUrl reads it back
        // unchanged.
        assertEquals("http://other.example:8080/portal", Utils.getServerUrl());
    }
}
