// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.activity.knowledge.KnowledgeDetailedActivity (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.activity.knowledge;

import android.content.Context;
import android.content.Intent;

public class KnowledgeDetailedActivity extends android.app.Activity {
    public static void start(Context context, int pkid) {
        context.startActivity(new Intent(context, KnowledgeDetailedActivity.class).putExtra("pkid", pkid));
    }
}
