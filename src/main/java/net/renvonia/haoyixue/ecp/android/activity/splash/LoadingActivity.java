package net.renvonia.haoyixue.ecp.android.activity.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Set;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.DefaultActivity;
import net.renvonia.haoyixue.ecp.android.activity.login.LoginActivity;
import net.renvonia.haoyixue.ecp.android.activity.main.MainActivity;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;

/** The launcher: a signed-in user (a stored ck) goes to the main screen, anyone else to the login. */
public class LoadingActivity extends DefaultActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        boolean signedIn = !TextUtils.isEmpty(SharedPreferencesUtil.getCK(this));
        startActivity(new Intent(this, signedIn ? MainActivity.class : LoginActivity.class));
        finish();
    }

    /**
     * The push tag set for a tag: the push service takes letters, digits, _, Chinese and
     * @!#$&*+=.| only, so other characters (the ':' of a port) are dropped.
     */
    public static Set<String> setUserTags(String tag) {
        Set<String> tags = new LinkedHashSet<>();
        String valid = tag == null ? "" : tag.replaceAll("[^0-9A-Za-z_\\u4e00-\\u9fa5@!#$&*+=.|]", "");
        if (!valid.isEmpty()) {
            tags.add(valid);
        }
        return tags;
    }
}
