/*
 * Wraps two private SharedPreferences files. "ecp" holds the session, server address, person,
 * domain and class roles; "ecp_http_cache" holds cached JSON keyed by page. Getters return a fixed
 * default for keys never saved. Writes use apply, so later reads in the process see new values at
 * once while the disk write happens in the background.
 */
package net.renvonia.haoyixue.ecp.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import net.renvonia.haoyixue.ecp.android.bean.Home;

/** The app's stored settings: the session, the signed-in person, the server and the page caches. */
public class SharedPreferencesUtil {

    private static final String NAME = "ecp";
    /**
     * Keeping the cache in its own file lets clearHttpCache wipe it without touching the session
     * or settings.
     */
    private static final String CACHE = "ecp_http_cache";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static String getString(Context context, String key) {
        // A missing key gives "" rather than null, so callers test for empty instead of null.
        return prefs(context).getString(key, "");
    }

    private static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk asynchronously. A write failure is not
        // reported to the caller.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getUserName(Context context) {
        return getString(context, "user_name");
    }

    public static void saveUserName(Context context, String userName) {
        putString(context, "user_name", userName);
    }

    /** The server address, without a scheme (host[:port]/context). */
    public static String getServerAddress(Context context) {
        return getString(context, "server_address");
    }

    public static void saveServerAddress(Context context, String address) {
        putString(context, "server_address", address);
    }

    public static String getDominname(Context context) {
        return getString(context, "domin_name");
    }

    public static void saveDominNmae(Context context, String name) {
        putString(context, "domin_name", name);
    }

    public static String getCK(Context context) {
        return getString(context, "ck");
    }

    public static void saveCK(Context context, String ck) {
        putString(context, "ck", ck);
    }

    public static void savePersonpkid(Context context, long pkid) {
        prefs(context).edit().putLong("person_pkid", pkid).apply();
    }

    public static long getPersonpkid(Context context) {
        // -1 means no person id has been saved yet.
        return prefs(context).getLong("person_pkid", -1);
    }

    /** The person's id as an int, the sequence number that the push service takes. */
    public static int getPersonpk_person(Context context) {
        // The cast keeps only the low 32 bits of the long, so the unsaved -1 stays -1.
        return (int) getPersonpkid(context);
    }

    public static void saveClassid(Context context, int classid) {
        prefs(context).edit().putInt("class_id", classid).apply();
    }

    public static String getPkDomain(Context context) {
        return getString(context, "pk_domain");
    }

    /** Stores the current domain; true when it is not empty. */
    public static boolean savePkDomain(Context context, String pkDomain) {
        putString(context, "pk_domain", pkDomain);
        // The value is stored whatever it is. The result only tells the caller whether it was
        // non-empty.
        return pkDomain != null && !pkDomain.isEmpty();
    }

    public static String getHttpCache(Context context, String key) {
        // Reads from the cache file, not "ecp", and returns "" when the key is absent.
        return context.getSharedPreferences(CACHE, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void saveHttpCache(Context context, String key, String json) {
        context.getSharedPreferences(CACHE, Context.MODE_PRIVATE).edit().putString(key, json).apply();
    }

    public static void clearHttpCache(Context context) {
        context.getSharedPreferences(CACHE, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /** The signed-in person's roles in the class, stored when the class management screen loads it. */
    public static void saveClassRoles(Context context, boolean admin, boolean manager, int adminid) {
        // The three roles go in one editor and one apply, so they are written together.
        prefs(context).edit().putBoolean("if_admin", admin).putBoolean("if_manager", manager)
                .putInt("admin_id", adminid).apply();
    }

    public static boolean ifAdmin(Context context) {
        return prefs(context).getBoolean("if_admin", false);
    }

    public static boolean ifManager(Context context) {
        return prefs(context).getBoolean("if_manager", false);
    }

    public static int getadminid(Context context) {
        // 0 is returned when no roles have been saved.
        return prefs(context).getInt("admin_id", 0);
    }

    /** The home page's data as HomeFragment cached it under "HomeFragment"; null before it was. */
    public static Home getHomeData(Context context) {
        // Gson turns the "" of a missing entry into null. Malformed cached JSON makes fromJson
        // throw instead.
        return new Gson().fromJson(getHttpCache(context, "HomeFragment"), Home.class);
    }
}
