/*
 * A base for exam-area Robolectric tests that adds helpers on top of its parent's server and
 * looper handling. signIn makes the app's real login call against the stub server and stores the
 * returned user name, session key and person id in shared preferences. Screens opened afterwards
 * with open() then run as that user. The row and text helpers read views from a started activity,
 * and row forces a layout first so a RecyclerView has row views to return.
 */
package net.renvonia.haoyixue.ecp.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import net.renvonia.haoyixue.ecp.android.exception.BusiException;
import net.renvonia.haoyixue.ecp.android.rpc.ServiceCaller;
import net.renvonia.haoyixue.ecp.android.rpc.SimpleServiceCallback;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import org.robolectric.Robolectric;

/** The exams area's tests: signed in as the app's login signs in, screens started with their callers' intents. */
public abstract class ExamsStandInTest extends StandInTest {

    /** Logs in through the app's ServiceCaller and stores the session as the login screen does. */
    protected void signIn(String username, String password) throws InterruptedException {
        // The flag is a one-element array because the anonymous callback can only capture
        // effectively final locals. onFinish sets it whether the call succeeds or fails.
        boolean[] done = new boolean[1];
        ServiceCaller.logins(username, password, new SimpleServiceCallback(context) {
            @Override
            public void onSuccess(JSONObject rawJSON) {
                // The session key (ck) and the person id (pk_person) are read from resultBean.data
                // of the reply.
                JSONObject data = rawJSON.getJSONObject("resultBean").getJSONObject("data");
                SharedPreferencesUtil.saveUserName(context, username);
                SharedPreferencesUtil.saveCK(context, data.getString("ck"));
                SharedPreferencesUtil.savePersonpkid(context, data.getLongValue("pk_person"));
            }

            // A failed login stores nothing. The wait only needs onFinish, so later steps run
            // without a stored session.
            @Override
            public void onFailure(JSONObject rawJSON, BusiException ex) {
            }

            @Override
            public void onFinish() {
                done[0] = true;
            }
        });
        waitUntil(() -> done[0]);
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setClass points the caller's intent at cls, so tests pass only the extras. setup() then
        // drives the activity through its start-up lifecycle until it is visible.
        return Robolectric.buildActivity(cls, intent.setClass(context, cls)).setup().get();
    }

    /** Waits until the list shows count rows. */
    protected void waitRows(Activity a, int listId, int count) throws InterruptedException {
        waitUntil(() -> {
            RecyclerView rv = a.findViewById(listId);
            // The count must match exactly, so a list that shows more rows never matches and the
            // wait times out.
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() == count;
        });
    }

    /** The text of view id in row pos of the list. */
    protected static String rowText(Activity a, int listId, int pos, int id) {
        return ((TextView) row(a, listId, pos).findViewById(id)).getText().toString();
    }

    protected static View row(Activity a, int listId, int pos) {
        RecyclerView rv = a.findViewById(listId);
        // Measuring and laying out at a fixed 1080 by 6000 pixels makes the layout manager attach
        // row views, so findViewByPosition has views to return. The tall height lets rows far down
        // the list be reached.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv.getLayoutManager().findViewByPosition(pos);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the view, then lets the debouncing click listeners re-enable. */
    protected static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static Intent started(Activity a) {
        // Each call removes the next started intent from the shadow's queue, so two calls return
        // two different launches, or null when none is left.
        return shadowOf(a).getNextStartedActivity();
    }
}
