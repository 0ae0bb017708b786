/*
 * A base activity on AppCompat whose showActivity starts cls from the given activity, not from
 * this one.
 */
package net.renvonia.haoyixue.ecp.android.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/** The root of the app's activities. */
public abstract class DefaultActivity extends AppCompatActivity {

    public void showActivity(Activity from, Class<?> cls) {
        from.startActivity(new Intent(from, cls));
    }
}
