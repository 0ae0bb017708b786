// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.activity.learningexchange.LearningExchangeListActivity (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.activity.learningexchange;

public class LearningExchangeListActivity extends android.app.Activity {
}
