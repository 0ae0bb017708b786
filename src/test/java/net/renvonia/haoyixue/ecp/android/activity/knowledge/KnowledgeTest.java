package net.renvonia.haoyixue.ecp.android.activity.knowledge;

import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.StandInTest;
import net.renvonia.haoyixue.ecp.android.exception.BusiException;
import net.renvonia.haoyixue.ecp.android.rpc.ServiceCaller;
import net.renvonia.haoyixue.ecp.android.rpc.SimpleServiceCallback;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;

/** Shared steps of the knowledge area's tests: signing in, reading list rows. */
public abstract class KnowledgeTest extends StandInTest {

    /** Logs in through the app's ServiceCaller and stores the session as the app's login does. */
    protected void signIn(String user, String password) throws InterruptedException {
        final JSONObject[] data = new JSONObject[1];
        final String[] failure = new String[1];
        ServiceCaller.logins(user, password, new SimpleServiceCallback(context) {
            @Override
            public void onSuccess(JSONObject rawJSON) {
                data[0] = rawJSON.getJSONObject("resultBean").getJSONObject("data");
            }

            @Override
            public void onFailure(JSONObject rawJSON, BusiException ex) {
                failure[0] = ex.getMsg();
            }
        });
        waitUntil(() -> data[0] != null || failure[0] != null);
        assertNull(failure[0]);
        SharedPreferencesUtil.saveUserName(context, user);
        SharedPreferencesUtil.saveCK(context, data[0].getString("ck"));
        SharedPreferencesUtil.savePersonpkid(context, data[0].getLongValue("pk_person"));
    }

    /** The texts of a view id in each shown row of a list, in order. */
    protected static List<String> rows(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    protected static List<String> names(RecyclerView list) {
        return rows(list, R.id.knowledge_name);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a view and lets the main looper run (ButterKnife's click debounce is let go there). */
    protected static void click(View v) {
        v.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the shown row whose name is the given text. */
    protected static void tapRow(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(R.id.knowledge_name);
            if (v != null && name.equals(((TextView) v).getText().toString())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }
}
