/*
 * Checks the launcher screen and its push tags. LoadingActivity finishes itself at once and starts
 * LoginActivity when no session is saved, or MainActivity once SharedPreferencesUtil holds one.
 * Its static setUserTags turns a host-and-path string into the tag set.
 */
package net.renvonia.haoyixue.ecp.android.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.Collections;

import net.renvonia.haoyixue.ecp.android.StandInTest;
import net.renvonia.haoyixue.ecp.android.activity.login.LoginActivity;
import net.renvonia.haoyixue.ecp.android.activity.main.MainActivity;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LoadingActivityTest extends StandInTest {

    /**
     * Starts LoadingActivity with the package's launcher intent and returns the intent it hands
     * over with. Each call builds a fresh activity, so one test can launch twice, before and after
     * saving a session.
     */
    private Intent launch() {
        Intent main = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(LoadingActivity.class, main).setup().get();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theLauncherOpensTheLoginWithoutASessionAndTheMainScreenWithOne() {
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
        SharedPreferencesUtil.saveCK(context, "a-ck");
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void pushTagsKeepOnlyTheCharactersThePushServiceTakes() {
        assertEquals(Collections.singleton("127.0.0.18080portalD1"), LoadingActivity.setUserTags("127.0.0.1:8080portalD1"));
        assertTrue(LoadingActivity.setUserTags("::").isEmpty());
    }
}
