package net.renvonia.haoyixue.ecp.android.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yanzhenjie.permission.Permission;

import net.renvonia.haoyixue.ecp.android.StandInTest;
import net.renvonia.haoyixue.ecp.android.rpc.ServiceCaller;
import net.renvonia.haoyixue.ecp.android.rpc.SimpleServiceCallback;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Tests of the reading screens: signed in as zhangsan, storage allowed; helpers to follow the screens the app opens. */
public abstract class ReadingTestBase extends StandInTest {

    /** Logs in through the app's ServiceCaller and keeps the session as the app's login does. */
    protected void signIn() throws InterruptedException {
        boolean[] done = new boolean[1];
        ServiceCaller.logins("zhangsan", "123456", new SimpleServiceCallback(context) {
            @Override
            public void onSuccess(JSONObject rawJSON) {
                JSONObject data = rawJSON.getJSONObject("resultBean").getJSONObject("data");
                SharedPreferencesUtil.saveCK(context, data.getString("ck"));
                SharedPreferencesUtil.savePersonpkid(context, data.getLongValue("pk_person"));
                done[0] = true;
            }
        });
        waitUntil(() -> done[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.STORAGE);
    }

    /** Starts the activity that from asked for last, as the system would. */
    protected <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", started " + next);
        }
        return Robolectric.buildActivity(expected, shadowOf(from).getNextStartedActivity()).setup();
    }

    /** Hands the finished screen's result back to the one that asked for it. */
    protected void returnResult(Activity from, Activity finished) {
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(asked.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** A tap; then the main looper runs, as ButterKnife's tap filter waits for it before it takes the next. */
    protected static void click(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Until the app has sent nothing for a while and the stand-in has answered all. */
    protected void settle() throws InterruptedException {
        long quiet = System.nanoTime();
        waitUntil(() -> server.inFlight() == 0 && System.nanoTime() - Math.max(quiet, server.lastRequestNanos()) > 400_000_000L);
    }

    protected static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    protected static int rows(Activity a, int id) {
        RecyclerView rv = list(a, id);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    protected static View row(Activity a, int id, int n) {
        RecyclerView rv = list(a, id);
        rv.scrollToPosition(n);
        rv.measure(1000, 2000);
        rv.layout(0, 0, 1000, 2000);
        return rv.findViewHolderForAdapterPosition(n).itemView;
    }

    protected JsonObject find(String key, String field, Object value) {
        return server.store().find(key, field, String.valueOf(value));
    }

    protected int count(String key, String field, Object value) {
        int n = 0;
        for (JsonElement e : server.store().array(key)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && String.valueOf(value).equals(v.getAsString())) n++;
        }
        return n;
    }
}
