// issue 5 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.activity.knowledge.KnowledgeDetailedActivity (owned by issue 3); the integrator deletes stubs/pending-i5.
package net.renvonia.haoyixue.ecp.android.activity.knowledge;

import android.content.Context;
import android.content.Intent;

public class KnowledgeDetailedActivity extends android.app.Activity {
    public static void start(Context context, int pkid) {
        context.startActivity(new Intent(context.getApplicationContext(), KnowledgeDetailedActivity.class)
                .putExtra("pk_course", pkid).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
