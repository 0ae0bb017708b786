// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.activity.news.NewsActivity (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.activity.news;

public class NewsActivity extends android.app.Activity {
}
