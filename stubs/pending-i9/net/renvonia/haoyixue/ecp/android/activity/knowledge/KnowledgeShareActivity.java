// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.activity.knowledge.KnowledgeShareActivity (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.activity.knowledge;

public class KnowledgeShareActivity extends android.app.Activity {
}
