// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.activity.QuestionSearch.QuestionSearchActivity (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.activity.QuestionSearch;

public class QuestionSearchActivity extends android.app.Activity {
}
