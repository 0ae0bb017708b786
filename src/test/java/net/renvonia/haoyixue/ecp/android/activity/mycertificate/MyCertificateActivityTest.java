/*
 * Tests the certificate list and detail screens signed in as zhangsan. The first test checks that
 * held certificates in the first list and not-held ones in the second are labelled. A tap on a
 * not-held row starts nothing, while a held row passes pkid 601 to a detail screen that shows
 * exam, score and validity. The second test covers a certificate gained through a training class,
 * and one not held that raises a toast and leaves the exam field empty.
 */
package net.renvonia.haoyixue.ecp.android.activity.mycertificate;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import net.renvonia.haoyixue.ecp.android.ExamsStandInTest;
import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.certificateInformation.CertificateInformationActivity;
import org.junit.Test;

public class MyCertificateActivityTest extends ExamsStandInTest {

    @Test
    public void listsTheCertificatesAndOpensAHeldOnesDetail() throws Exception {
        signIn("zhangsan", "123456");
        Activity a = open(MyCertificateActivity.class, new Intent());
        // The first list holds two rows and the second one row, as the row labels below show.
        waitRows(a, R.id.recycler_certificate1, 2);
        waitRows(a, R.id.recycler_certificate2, 1);
        assertEquals("已获得", rowText(a, R.id.recycler_certificate1, 0, R.id.tv_row_info));
        assertEquals("未获得", rowText(a, R.id.recycler_certificate2, 0, R.id.tv_row_info));
        row(a, R.id.recycler_certificate2, 0).performClick();
        // started gives null when nothing was launched, so a not-held certificate opens no detail.
        assertEquals(null, started(a));

        row(a, R.id.recycler_certificate1, 0).performClick();
        Intent it = started(a);
        assertEquals(601, it.getIntExtra("pkid", 0));
        // The launched intent is reused to open the detail screen directly.
        Activity d = open(CertificateInformationActivity.class, it);
        waitUntil(() -> text(d, R.id.title).equals("安全生产合格证"));
        assertEquals("获得证书方式： 考试（2025年度上岗考试） 成绩：86分", text(d, R.id.tvExam));
        assertEquals("有效期：24个月", text(d, R.id.tvDuring));
    }

    @Test
    public void aCertificateFromTrainingSaysSoAndOneNotHeldIsRefused() throws Exception {
        signIn("zhangsan", "123456");
        Activity d = open(CertificateInformationActivity.class, new Intent().putExtra("pkid", 602));
        waitUntil(() -> text(d, R.id.tvExam).equals("获得证书方式： 培训班（加油站经理培训班)"));
        // pkid 603 is not held: the screen answers with a toast and leaves its fields unfilled.
        Activity none = open(CertificateInformationActivity.class, new Intent().putExtra("pkid", 603));
        waitUntil(() -> "您还没有获得该证书".equals(toast()));
        assertEquals("", text(none, R.id.tvExam));
    }
}
