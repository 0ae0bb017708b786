/*
 * Covers publishing a discussion topic: typing a title and description, adding two photos through
 * the album and camera buttons, and choosing the second as the cover. It also checks that a title
 * is required. addPhoto answers the started picker with a file URI for a stub photo, so the
 * activity's own result handling runs.
 */
package net.renvonia.haoyixue.ecp.android.activity.groupdiscuss.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.File;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.Group.GroupsChatTest;
import org.junit.Test;

public class GroupDiscussCreateActivityTest extends GroupsChatTest {

    private void addPhoto(GroupDiscussCreateActivity a, int button) {
        click(a, button);
        // Takes the intent the button started for a result and feeds RESULT_OK back with the
        // photo's URI as its data.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("stubs/files/groups_chat/photo.png").getAbsoluteFile())));
    }

    @Test
    public void publishesATopicWithItsPhotosAndCover() throws Exception {
        GroupDiscussCreateActivity a = open(GroupDiscussCreateActivity.class, new Intent());
        type(a.getWindow().getDecorView(), R.id.question_title, "第三章讨论");
        type(a.getWindow().getDecorView(), R.id.question_description, "大家怎么看第三章的案例？");
        // The counter shows the title's length over its 30-character limit; the title typed has
        // five characters.
        assertEquals("5/30", ((TextView) a.findViewById(R.id.title_length)).getText().toString());
        addPhoto(a, R.id.album);
        addPhoto(a, R.id.take_photo);
        // Tapping the second photo makes it the cover, so the stored topic's cover must equal
        // img_urls[1].
        click(row(a, R.id.recycle_view_photo_cover, 1));
        click(a, R.id.keep);
        waitUntil(a::isFinishing);
        assertEquals("发布成功", toast());
        JsonObject topic = server.store().array("discusstopics").get(0).getAsJsonObject();
        assertEquals("第三章讨论", topic.get("title").getAsString());
        assertEquals(2, topic.getAsJsonArray("img_urls").size());
        assertEquals(topic.getAsJsonArray("img_urls").get(1).getAsString(), topic.get("cover").getAsString());
    }

    @Test
    public void aTopicNeedsATitle() throws Exception {
        GroupDiscussCreateActivity a = open(GroupDiscussCreateActivity.class, new Intent());
        click(a, R.id.keep);
        assertEquals("请输入标题", toast());
        // Without a title nothing reaches the store, only the prompt toast.
        assertTrue(server.store().array("discusstopics").size() == 0);
    }
}
