/*
 * Covers the gallery and the single-image screens. PhotoActivity starts at the given index of a
 * URL list and titles itself with the 1-based page over the count, updating the title as the pager
 * moves. PhotoLargeActivity shows a still image view, or a separate message view when gif is set,
 * and closes on a tap. PhotoLargesActivity shows a local file when if_net is false and also closes
 * on a tap.
 */
package net.renvonia.haoyixue.ecp.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import net.renvonia.haoyixue.ecp.android.R;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PhotoActivityTest extends ReadingTestBase {

    @Test
    public void swipesThroughTheGalleryFromTheGivenImageAndCloses() {
        // Three image URLs on the server's host, so the title counts out of 3.
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://" + server.host() + "/files/photo/a.png",
                "http://" + server.host() + "/files/photo/b.png", "http://" + server.host() + "/files/photo/c.png"));
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 1 is the second image, which gives the title 2/3.
        PhotoActivity.startPhotoActivity(opener, 1, urls);
        Intent started = shadowOf(opener).getNextStartedActivity();
        Activity gallery = Robolectric.buildActivity(PhotoActivity.class, started).setup().get();
        TextView title = gallery.findViewById(R.id.title);
        assertEquals("2/3", title.getText().toString());
        ((ViewPager) gallery.findViewById(R.id.photo_viewpager)).setCurrentItem(2);
        assertEquals("3/3", title.getText().toString());
        click(gallery.findViewById(R.id.back));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void oneImageFullScreenFromTheAppOrAUrlOrAFileClosesOnATap() {
        // img here is a plain string, not a URL, yet the still view is shown and the gif view
        // hidden.
        Activity still = Robolectric.buildActivity(PhotoLargeActivity.class,
                new Intent(context, PhotoLargeActivity.class).putExtra("img", "img")).setup().get();
        assertEquals(View.VISIBLE, still.findViewById(R.id.image_large).getVisibility());
        assertEquals(View.GONE, still.findViewById(R.id.img_message).getVisibility());
        click(still.findViewById(R.id.image_large));
        assertTrue(still.isFinishing());

        // With gif set to true the two views swap: img_message shows and image_large hides.
        Activity gif = Robolectric.buildActivity(PhotoLargeActivity.class, new Intent(context, PhotoLargeActivity.class)
                .putExtra("img", "http://" + server.host() + "/files/%u56FE.gif").putExtra("gif", true)).setup().get();
        assertEquals(View.VISIBLE, gif.findViewById(R.id.img_message).getVisibility());
        assertEquals(View.GONE, gif.findViewById(R.id.image_large).getVisibility());

        // if_net false makes the screen take img as a file path.
        Activity local = Robolectric.buildActivity(PhotoLargesActivity.class, new Intent(context, PhotoLargesActivity.class)
                .putExtra("if_net", false).putExtra("img", "/sdcard/DCIM/photo.jpg")).setup().get();
        assertEquals(View.VISIBLE, local.findViewById(R.id.image_large).getVisibility());
        click(local.findViewById(R.id.image_large));
        assertTrue(local.isFinishing());
    }
}
