// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.activity.questionwrong.QuestionWrongActivity (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.activity.questionwrong;

public class QuestionWrongActivity extends android.app.Activity {
}
