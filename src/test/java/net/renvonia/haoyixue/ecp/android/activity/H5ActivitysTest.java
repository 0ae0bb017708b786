/*
 * Tests three web-page screens against the server. H5Activitys loads the exam intro page, records
 * one confirmation for the exam it was started with, and finishes on OK. Without an exam it shows
 * the server's refusal and hides its title. H5Activity shows the title it was given, and
 * CommonWebViewNewActivity takes the article's title once the page loads and returns RESULT_OK on
 * back. Each screen is launched from a plain opener activity and then rebuilt from the intent the
 * opener sent.
 */
package net.renvonia.haoyixue.ecp.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.utils.Utils;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class H5ActivitysTest extends ReadingTestBase {

    private String url;

    @Before
    public void in() throws Exception {
        signIn();
        // The intro page is loaded from the server's own host, so each test reads the same
        // template.
        url = "http://" + server.host() + "/portal/templates/default/wap/exam-intro.html";
    }

    @Test
    public void showsTheIntroPageConfirmsTheExamAndCloses() throws Exception {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        // Exam id 7 is the value the confirmation record's pk_exam must match below.
        H5Activitys.start(opener, url, 7);
        Intent started = shadowOf(opener).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(H5Activitys.class, started).setup().get();
        // The WebView is reached as the first child of webContainer, not by an id of its own.
        WebView web = (WebView) ((FrameLayout) page.findViewById(R.id.webContainer)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.title).getVisibility());
        // The confirm request is asynchronous, so the test polls until exactly one record exists
        // for exam 7. A duplicate record would keep the count from ever equalling 1.
        waitUntil(() -> count("exam_intro_confirms", "pk_exam", 7) == 1);
        click(page.findViewById(R.id.btn_ok));
        assertTrue(page.isFinishing());
    }

    @Test
    public void withoutAnExamTheServersRefusalIsShown() throws Exception {
        // No exam id extra is given, and needShowTitle is false, which the title check below
        // expects to hide the header.
        Intent intent = new Intent(context, H5Activitys.class).putExtra("url", url).putExtra("needShowTitle", false);
        Activity page = Robolectric.buildActivity(H5Activitys.class, intent).setup().get();
        waitForToast();
        assertEquals("考试不存在", toast());
        assertEquals(View.GONE, page.findViewById(R.id.title).getVisibility());
        // No confirmation is stored when the server refuses.
        assertEquals(0, server.store().array("exam_intro_confirms").size());
    }

    @Test
    public void theOtherWebPagesShowTheirTitleAndTheArticlePageReturnsOk() throws Exception {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        H5Activity.start(opener, url, "积分说明", true);
        Activity page = Robolectric.buildActivity(H5Activity.class, shadowOf(opener).getNextStartedActivity()).setup().get();
        assertEquals("积分说明", ((TextView) page.findViewById(R.id.header_title)).getText().toString());

        // The article URL carries the signed-in ck as a query parameter. 503 is the article id and
        // is also the second argument to startForResult.
        String article = "http://" + server.host() + "/portal/mvc/page/article/503.htm?ck=" + Utils.getCK();
        CommonWebViewNewActivity.startForResult(opener, article, 503, 20);
        Activity comment = Robolectric.buildActivity(CommonWebViewNewActivity.class, shadowOf(opener).getNextStartedActivity()).setup().get();
        TextView title = comment.findViewById(R.id.header_title);
        // The header is filled from the loaded page, so the test waits for it instead of reading
        // it once.
        waitUntil(() -> "冬季油品供应保障".equals(title.getText().toString()));
        click(comment.findViewById(R.id.btnBack));
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
        assertTrue(comment.isFinishing());
    }
}
