/*
 * Gives the training screens' tests shared steps on top of StandInTest. signIn stores the session
 * from the server's users record. tap runs the main looper after each click. The other helpers
 * read text, list sizes, laid-out list rows and shown calendar day cells. Subclasses call signIn
 * before opening a screen so that its requests carry the stored ck and person key.
 */
package net.renvonia.haoyixue.ecp.android.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ldf.calendar.component.State;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;

import java.util.Arrays;

import net.renvonia.haoyixue.ecp.android.StandInTest;
import net.renvonia.haoyixue.ecp.android.exception.BusiException;
import net.renvonia.haoyixue.ecp.android.rpc.ServiceCaller;
import net.renvonia.haoyixue.ecp.android.rpc.SimpleServiceCallback;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;

/** The training screens' tests: signing in as the app does, reading what a screen shows. */
public abstract class TrainingTestBase extends StandInTest {

    /** Logs in through the app's ServiceCaller and stores the session as the login screen does. */
    protected void signIn(String user, String password) throws InterruptedException {
        // A one-element array lets the anonymous callback set the flag that the lambda below
        // reads.
        boolean[] done = new boolean[1];
        ServiceCaller.logins(user, password, new SimpleServiceCallback(context) {
            @Override
            public void onSuccess(JSONObject rawJSON) {
            }

            @Override
            public void onFailure(JSONObject rawJSON, BusiException ex) {
            }

            // Setting the flag in onFinish lets waitUntil return on success and on failure alike.
            // onSuccess and onFailure are left empty, so the reply itself is not read here.
            @Override
            public void onFinish() {
                done[0] = true;
            }
        });
        waitUntil(() -> done[0]);
        // The ck and person key come from the server's users record for this name, not from the
        // reply. If no such user exists, u is null and the lines below throw.
        com.google.gson.JsonObject u = server.store().find("users", "username", user);
        SharedPreferencesUtil.saveUserName(context, user);
        SharedPreferencesUtil.saveCK(context, u.get("ck").getAsString());
        SharedPreferencesUtil.savePersonpkid(context, u.get("pkid").getAsLong());
    }

    /** Taps a view; the looper then runs, as ButterKnife takes one tap per frame. */
    protected static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown day cell of date in one of states, under root. */
    protected static DayView cell(View root, CalendarDate date, State... states) {
        // A DayView matches only if it holds a day with this date, is shown, and is in one of the
        // given states. The search does not go further down inside a DayView.
        if (root instanceof DayView) {
            DayView d = (DayView) root;
            boolean match = d.getDay() != null && d.getDay().getDate().equals(date) && d.isShown()
                    && Arrays.asList(states).contains(d.getDay().getState());
            return match ? d : null;
        }
        // Searches depth-first and returns the first match in child order; for a view that is not
        // a ViewGroup the loop ends at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            DayView d = cell(((ViewGroup) root).getChildAt(i), date, states);
            if (d != null) {
                return d;
            }
        }
        // Returns null when no shown cell matches, and callers use that to skip checks.
        return null;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static int rows(Activity activity, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(id)).getAdapter();
        // Returns 0 while the list has no adapter, so a poll can run before the screen sets one.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Lays the list out and taps the row at position. */
    protected static View row(Activity activity, int id, int position) {
        RecyclerView list = activity.findViewById(id);
        // An exact 1080 by 4000 measure and layout make the RecyclerView bind its rows. A row
        // outside those 4000 px has no holder, and the last line then throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
