// Stand-in for the JPush SDK (cn.jpush.android.api; its AAR is not served): only the members the
// app calls. It records the alias and tags the app sets, as the push service would register them.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static volatile String alias;
    public static volatile Set<String> tags;

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.tags = tags;
    }
}
