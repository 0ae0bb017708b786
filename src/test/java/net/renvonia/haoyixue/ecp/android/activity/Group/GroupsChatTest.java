/*
 * Base for the group and chat screen tests. Before each test it turns ButterKnife's click debounce
 * back on and logs in through the app's own ServiceCaller, saving the returned ck and person id to
 * shared preferences. It then blocks until the call has finished. Subclasses use the helpers to
 * open activities with Robolectric, follow the intents those activities start, wait for
 * RecyclerView rows, tap views and dialog buttons, and read server records under the store's lock.
 * Lists are measured and laid out by hand so that the RecyclerView binds view holders inside fixed
 * bounds.
 */
package net.renvonia.haoyixue.ecp.android.activity.Group;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;

import net.renvonia.haoyixue.ecp.android.StandInTest;
import net.renvonia.haoyixue.ecp.android.exception.BusiException;
import net.renvonia.haoyixue.ecp.android.rpc.ServiceCaller;
import net.renvonia.haoyixue.ecp.android.rpc.SimpleServiceCallback;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Signed in as zhangsan (班主任 of room 1, member 11); helpers to drive the group and chat screens. */
public abstract class GroupsChatTest extends StandInTest {

    @Before
    public void signIn() throws Exception {
        // ButterKnife lets one click through until the main looper runs its re-enable; a test
        // that ended before that would leave clicks off for the next one.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is private, so access must be opened before writing it. Passing null as the
        // receiver works only because the field is static.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // A one-element array lets the anonymous callback set a flag that the enclosing method
        // reads. Only onFinish sets it, so the wait below ends once that callback runs.
        boolean[] done = new boolean[1];
        ServiceCaller.logins("zhangsan", "123456", new SimpleServiceCallback(context) {
            @Override
            public void onSuccess(JSONObject rawJSON) {
                // Reads ck and pk_person from resultBean.data and stores both under the signed-in
                // context.
                JSONObject data = rawJSON.getJSONObject("resultBean").getJSONObject("data");
                SharedPreferencesUtil.saveCK(context, data.getString("ck"));
                SharedPreferencesUtil.savePersonpkid(context, data.getLongValue("pk_person"));
            }

            // A refused login saves nothing, and the test goes on without a ck once onFinish runs.
            @Override
            public void onFailure(JSONObject rawJSON, BusiException ex) {
            }

            @Override
            public void onFinish() {
                done[0] = true;
            }
        });
        // Keeps the test thread here until onFinish has flipped the flag.
        waitUntil(() -> done[0]);
    }

    /**
     * Sets the component on the given intent itself, so a bare intent or one captured from a
     * started activity can be passed in. setup() drives the activity through creation to resumed
     * and visible.
     */
    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(context, cls)).setup().get();
    }

    /** Opens the activity that the given one started last, with the intent it sent. */
    protected <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Fails with an assertion when the last activity started was not cls, so a wrong
        // navigation shows up here and not in a later lookup.
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    /**
     * Returns -1 while no adapter is set, so callers can tell a list not yet filled from an empty
     * one, which gives 0.
     */
    protected int rows(Activity a, int id) throws InterruptedException {
        RecyclerView list = (RecyclerView) a.findViewById(id);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Each poll measures and lays out the list before counting. measure(0, 0) passes two
     * UNSPECIFIED specs with size 0, and the layout bounds are 1000 by 4000. The
     * InterruptedException from rows is wrapped because the lambda cannot throw it.
     */
    protected void waitRows(Activity a, int id, int n) throws InterruptedException {
        waitUntil(() -> {
            try {
                RecyclerView list = (RecyclerView) a.findViewById(id);
                list.measure(0, 0);
                list.layout(0, 0, 1000, 4000);
                return rows(a, id) == n;
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * Measures with an exact width of 1000 and at most 4000 in height, then lays out, so the
     * holder at position is bound. The position must be among the rows that fit in those 4000
     * pixels.
     */
    protected View row(Activity a, int id, int position) {
        RecyclerView list = (RecyclerView) a.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view and lets the main looper run what the tap posted. */
    protected static void click(View v) {
        v.performClick();
        // Idling the main looper runs the posted work, which includes ButterKnife's re-enable of
        // clicks, so the next click is not swallowed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /**
     * which is a DialogInterface button constant such as BUTTON_POSITIVE. Unlike click, this does
     * not idle the looper, so work the button posts stays queued.
     */
    protected static void pressDialog(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
    }

    /**
     * Holds the store's monitor during the lookup, so it does not interleave with other code that
     * synchronizes on the store. pkid is matched in string form, so 7 is looked up as "7".
     */
    protected JsonObject record(String key, int pkid) {
        synchronized (server.store()) {
            return server.store().find(key, "pkid", String.valueOf(pkid));
        }
    }
}
