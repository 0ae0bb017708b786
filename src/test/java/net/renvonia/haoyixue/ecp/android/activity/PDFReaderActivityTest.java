/*
 * Opens PDFReaderActivity on a copied three-page PDF and checks where it starts and what it
 * returns. The position extra 2 opens pager item 1, while 0 opens item 0. The result carries the
 * page reached as position, together with a state: 2 when the last page was shown, 1 otherwise.
 * Without a data URI the activity finishes during setup.
 */
package net.renvonia.haoyixue.ecp.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.StandInTest;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PDFReaderActivityTest extends StandInTest {

    /**
     * Copies the sample file into the app's files directory on every call, replacing any earlier
     * copy, because the activity reads it through a file URI.
     */
    private Activity open(int position) throws Exception {
        File pdf = new File(context.getFilesDir(), "pdf/rules.pdf");
        pdf.getParentFile().mkdirs();
        Files.copy(Paths.get("stubs/files/news/safety-rules.pdf"), pdf.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // As HomeFragment opens a downloaded PDF.
        Intent intent = new Intent(context, PDFReaderActivity.class).setData(Uri.fromFile(pdf)).putExtra("position", position);
        return Robolectric.buildActivity(PDFReaderActivity.class, intent).setup().get();
    }

    private static ViewPager pages(Activity reader) {
        // The pager is reached as the first child of pdf_view, not by an id of its own.
        return (ViewPager) ((ViewGroup) reader.findViewById(R.id.pdf_view)).getChildAt(0);
    }

    @Test
    public void showsThePagesFromTheGivenOneAndReturnsTheLastPageAsFinished() throws Exception {
        Activity reader = open(2);
        assertEquals(3, pages(reader).getAdapter().getCount());
        assertEquals(1, pages(reader).getCurrentItem());
        // Moving to the last index, 2, is what makes the result report position 3 and state 2.
        pages(reader).setCurrentItem(2);
        reader.findViewById(R.id.btnBack).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(reader).getResultCode());
        assertEquals(3, shadowOf(reader).getResultIntent().getIntExtra("position", -1));
        assertEquals(2, shadowOf(reader).getResultIntent().getIntExtra("state", -1));
        assertTrue(reader.isFinishing());
    }

    @Test
    public void leavingBeforeTheEndReturnsThePageReachedAndNoFileMeansNoScreen() throws Exception {
        Activity reader = open(0);
        assertEquals(0, pages(reader).getCurrentItem());
        // Backing out from item 0 reports page 1 with state 1, meaning the reading was not
        // finished.
        reader.onBackPressed();
        assertEquals(1, shadowOf(reader).getResultIntent().getIntExtra("position", -1));
        assertEquals(1, shadowOf(reader).getResultIntent().getIntExtra("state", -1));

        // An intent with no data at all makes the activity finish during setup.
        Activity none = Robolectric.buildActivity(PDFReaderActivity.class, new Intent(context, PDFReaderActivity.class)).setup().get();
        assertTrue(none.isFinishing());
    }
}
