/*
 * Exercises the e-book list screen: keyword search, the all and mine filters, and opening a tapped
 * book in FBReader. It also covers the mobile-data confirmation, the reading record written to the
 * server, and deleting that record by long press. The @Before step signs in, clears
 * FBReader.lastOpened so each test can detect a new open, builds the list with its title extra and
 * waits for three books. onWifi fakes a connected Wi-Fi network so the absence of the confirmation
 * can be checked. Results arrive asynchronously, so each action is followed by a wait on row
 * counts or store contents.
 */
package net.renvonia.haoyixue.ecp.android.activity.ebooklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.ReadingTestBase;
import org.geometerplus.android.fbreader.FBReader;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class EbookListActivityTest extends ReadingTestBase {

    private Activity books;

    @Before
    public void open() throws Exception {
        signIn();
        // A static field outlives a single test; resetting it keeps a book opened earlier from
        // satisfying the waits below.
        FBReader.lastOpened = null;
        // As HomeFragment opens it for the "EBOOKS" module.
        books = Robolectric.buildActivity(EbookListActivity.class, new Intent(context, EbookListActivity.class)
                .putExtra("title", "图书推荐")).setup().get();
        waitUntil(() -> rows(books, R.id.recycle_result_detail) == 3);
    }

    private String name(int n) {
        return ((TextView) row(books, R.id.recycle_result_detail, n).findViewById(R.id.epub_name)).getText().toString();
    }

    private void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes a connected Wi-Fi network the active one on the shadow ConnectivityManager.
        // Without this, tapping a book shows the data-use dialog, as the first test relies on.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void searchesThenOpensATappedBookAfterTheDataConfirmAndRecordsIt() throws Exception {
        ((TextView) books.findViewById(R.id.search)).setText("油品");
        waitUntil(() -> rows(books, R.id.recycle_result_detail) == 1);
        assertEquals("油品质量知识", name(0));
        // The all filter brings back the full list of three.
        books.findViewById(R.id.alls).performClick();
        waitUntil(() -> rows(books, R.id.recycle_result_detail) == 3);

        row(books, R.id.recycle_result_detail, 0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您当前不处于wifi网络，查看文件会消耗您的流量，确定继续吗？", shadowOf(dialog).getMessage().toString());
        // Confirming the dialog lets the book be fetched and opened; lastOpened then holds the
        // file handed to the reader.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> FBReader.lastOpened != null);
        assertTrue(FBReader.lastOpened.getPath().endsWith("epub/station-handbook.epub"));
        assertEquals(FBReader.class.getName(), shadowOf(books).getNextStartedActivity().getComponent().getClassName());
        // Opening a book adds exactly one history row for its pk_ebook, and the mine filter lists
        // from that history.
        waitUntil(() -> count("ebook_history", "pk_ebook", 61) == 1);

        books.findViewById(R.id.mine).performClick();
        waitUntil(() -> rows(books, R.id.recycle_result_detail) == 2);
        assertEquals("加油站手册", name(0));
    }

    @Test
    public void onWifiTheBookOpensWithoutAskingAndABrokenFileIsReported() throws Exception {
        onWifi();
        // Clears any dialog left from setup, so a null latest dialog below proves no confirmation
        // was shown.
        ShadowDialog.reset();
        row(books, R.id.recycle_result_detail, 2).performClick();
        waitForToast();
        // The third book's file answers 404. That error is toasted, and the reader is never given
        // a file.
        assertEquals("HTTP 404", toast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(FBReader.lastOpened);
    }

    @Test
    public void aListThatArrivesAfterTheScreenClosedIsDropped() throws Exception {
        ActivityController<EbookListActivity> closed = Robolectric.buildActivity(EbookListActivity.class,
                new Intent(context, EbookListActivity.class).putExtra("title", "图书推荐"));
        // Creates and destroys the screen while holding the store's monitor, so its list response
        // is handled after the screen is gone. settle then processes that late result, and noCrash
        // expects it to be dropped without an exception.
        synchronized (server.store()) {
            closed.setup().pause().stop().destroy();
        }
        noCrash(() -> {
            settle();
            return null;
        });
    }

    @Test
    public void aLongPressInMineDeletesTheReadingRecordAndInAllDoesNothing() throws Exception {
        ShadowDialog.reset();
        // In the all view a long press opens no dialog, so nothing can be deleted there.
        row(books, R.id.recycle_result_detail, 1).performLongClick();
        assertNull(ShadowDialog.getLatestDialog());

        books.findViewById(R.id.mine).performClick();
        waitUntil(() -> rows(books, R.id.recycle_result_detail) == 1);
        // In mine, one record is listed. A long press asks for confirmation, and the positive
        // button deletes the record, emptying both the list and the ebook_history array.
        row(books, R.id.recycle_result_detail, 0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否确认删除本书阅读记录", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows(books, R.id.recycle_result_detail) == 0);
        assertFalse(server.store().array("ebook_history").size() > 0);
    }
}
