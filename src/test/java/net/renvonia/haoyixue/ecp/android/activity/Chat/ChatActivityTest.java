/*
 * Robolectric tests of the chat room screen for room 1, run against the stub server's stored data.
 * Each test opens the screen through chat() and waits for the first page of messages. It then acts
 * on views and checks what the adapter shows and what the server stored. Messages added by the app
 * or by the test appear only after the screen polls, so waitPolling moves the main looper's clock
 * forward while it waits. Tests that send check the newest stored record through lastMessage().
 */
package net.renvonia.haoyixue.ecp.android.activity.Chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.Group.GroupActivity;
import net.renvonia.haoyixue.ecp.android.activity.Group.GroupsChatTest;
import net.renvonia.haoyixue.ecp.android.activity.maplocation.MaplocationActicity;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ChatActivityTest extends GroupsChatTest {

    private ChatActivity chat() throws InterruptedException {
        ChatActivity a = open(ChatActivity.class, new Intent().putExtra("pk_chatroom", 1).putExtra("title", "2026春季班"));
        // The first page arrives asynchronously, so any row count above zero means the screen has
        // loaded.
        waitUntil(() -> a.adapter.getItemCount() > 0);
        return a;
    }

    /** Lets time pass on the main looper (the chat polls) until the condition holds. */
    private void waitPolling(BooleanSupplier condition) throws InterruptedException {
        waitUntil(() -> {
            // idleFor moves the looper clock forward 400 ms per round. This fires timed posts such
            // as the chat's polling, which plain idle() leaves waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            return condition.getAsBoolean();
        });
    }

    private JsonObject lastMessage() {
        // Holding the store's lock means no other holder of that lock can change the array while
        // it is read.
        synchronized (server.store()) {
            JsonElement last = null;
            // The last element visited is the newest stored message. On an empty array last stays
            // null, and the next line throws a NullPointerException.
            for (JsonElement e : server.store().array("chatmessages")) {
                last = e;
            }
            return last.getAsJsonObject();
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnTheLatestPageWithTheNoticeAndMissedSignIns() throws Exception {
        ChatActivity a = chat();
        // The first page holds 10 messages with the newest at index 9, so the screen opens on the
        // latest messages.
        assertEquals(10, a.adapter.getItemCount());
        assertEquals("谢谢老师", a.adapter.getList().get(9).getMessage_context());
        assertEquals("本周五交第一次作业", text(a, R.id.tv_noticetitle));
        assertEquals(View.VISIBLE, a.findViewById(R.id.linear_notice).getVisibility());
        // tag_unreg shows the count of missed sign-ins as text, which is 2 in the stored data.
        assertEquals("2", text(a, R.id.tag_unreg));
        click(a, R.id.notice_read);
        assertEquals(View.GONE, a.findViewById(R.id.linear_notice).getVisibility());
    }

    @Test
    public void pullingDownBringsOlderMessagesUntilThereAreNone() throws Exception {
        ChatActivity a = chat();
        // The first pull-down adds 2 older messages (10 to 12), and the oldest moves to index 0.
        // The second pull-down finds none, and the screen says so in a toast.
        a.refreshTk.startRefresh();
        waitUntil(() -> a.adapter.getItemCount() == 12);
        assertEquals("大家好，我是班主任张三", a.adapter.getList().get(0).getMessage_context());
        a.refreshTk.startRefresh();
        waitUntil(() -> "没有更多消息了".equals(toast()));
    }

    @Test
    public void sentTextIsStoredAndShows() throws Exception {
        ChatActivity a = chat();
        EditText input = (EditText) a.findViewById(R.id.ed_message);
        input.setText("你好，同学们");
        // The keyboard's send action clears the field at once, before any reply. The sent row
        // appears only after polling fetches it, which takes the count from 10 to 11.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("", input.getText().toString());
        waitPolling(() -> a.adapter.getItemCount() == 11);
        assertEquals("你好，同学们", lastMessage().get("message_context").getAsString());
        assertEquals(1001, lastMessage().get("pk_author").getAsInt());
    }

    @Test
    public void othersMessagesArriveByPolling() throws Exception {
        ChatActivity a = chat();
        synchronized (server.store()) {
            // The message is built as a copy of the newest one with a new pkid, new text and the
            // current time, so it counts as sent by someone else. It is added under the store lock
            // so the server never sees a half-built record.
            JsonObject m = lastMessage().deepCopy();
            m.addProperty("pkid", 999);
            m.addProperty("message_context", "老师好");
            m.addProperty("message_time", System.currentTimeMillis());
            server.store().array("chatmessages").add(m);
        }
        waitPolling(() -> a.adapter.getItemCount() == 11);
        assertEquals("老师好", a.adapter.getList().get(10).getMessage_context());
    }

    @Test
    public void sendsAPictureFromTheGalleryOrTheCamera() throws Exception {
        ChatActivity a = chat();
        click(a, R.id.btn_tools);
        click(a, R.id.btn_camera);
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        // The activity result carries a local PNG file's URI. The app uploads the image, toasts
        // its success and stores a type 2 message whose text is a path under
        // /mvc/service/chat/img/.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("stubs/files/groups_chat/photo.png").getAbsoluteFile())));
        waitUntil(() -> "发送图片成功".equals(toast()));
        JsonObject m = lastMessage();
        assertEquals(2, m.get("message_type").getAsInt());
        assertTrue(m.get("message_context").getAsString().contains("/mvc/service/chat/img/"));
        waitPolling(() -> a.adapter.getItemCount() == 11);
    }

    @Test
    public void sendsAVideoLinkPickedInTheGallery() throws Exception {
        ChatActivity a = chat();
        click(a, R.id.btn_pic);
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        // A gallery result with an http .mp4 URI is sent as a type 3 message. Its row, at index
        // 10, shows the link after the video label.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.parse("http://" + server.host() + "/files/lesson.mp4")));
        waitPolling(() -> a.adapter.getItemCount() == 11);
        assertEquals(3, lastMessage().get("message_type").getAsInt());
        assertEquals("[视频] http://" + server.host() + "/files/lesson.mp4",
                ((TextView) row(a, R.id.recyler_chat, 10).findViewById(R.id.chat_content)).getText().toString());
    }

    @Test
    public void aVideoRefusedAfterTheScreenClosedIsDropped() throws Exception {
        // The screen is built by hand rather than with open() so that the controller is kept and
        // the screen can be destroyed later.
        ActivityController<ChatActivity> closed = Robolectric.buildActivity(ChatActivity.class,
                new Intent(context, ChatActivity.class).putExtra("pk_chatroom", 1)).setup();
        ChatActivity a = closed.get();
        waitUntil(() -> a.adapter.getItemCount() > 0);
        // A stale session key makes the server answer the send with a refusal.
        SharedPreferencesUtil.saveCK(context, "stale");
        click(a, R.id.btn_pic);
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        // The store lock holds back the server's handling of the send until after destroy, so the
        // refusal reaches a screen that is already closed.
        synchronized (server.store()) {
            shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.parse("http://" + server.host() + "/files/lesson.mp4")));
            closed.pause().stop().destroy();
        }
        long sent = System.nanoTime();
        noCrash(() -> {
            // The wait ends once no request is running and 400 ms (400,000,000 ns) have passed
            // since the send and since the last request. By then any late reply and its callbacks
            // have run inside noCrash.
            waitUntil(() -> server.inFlight() == 0 && System.nanoTime() - Math.max(sent, server.lastRequestNanos()) > 400_000_000L);
            return null;
        });
    }

    @Test
    public void sendsTheSurveyChosenToTheRoomWithItsLog() throws Exception {
        ChatActivity a = chat();
        click(a, R.id.btn_survey);
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("net.renvonia.haoyixue.ecp.android.activity.postsurvey.PostsurveyActivity", asked.getComponent().getClassName());
        // Result code 123 brings back the chosen survey as pkids 7 and its name. The stored
        // message has type 5 and links survey log 7 to room 1.
        shadowOf(a).receiveResult(asked, 123, new Intent().putExtra("pkids", 7).putExtra("names", "课程满意度调查"));
        waitPolling(() -> a.adapter.getItemCount() == 11);
        JsonObject m = lastMessage();
        assertEquals(1, m.get("pk_chatroom").getAsInt());
        assertEquals(7, m.get("pk_survey_log").getAsInt());
        assertEquals(1001, m.get("pk_author").getAsInt());
        assertEquals(5, m.get("message_type").getAsInt());
    }

    @Test
    public void toolsAndEmojiPanelsTakeTurns() throws Exception {
        ChatActivity a = chat();
        // The tools panel and the emoji container take turns. Opening the emoji panel hides the
        // tools, and a second emoji tap hides liear_tool.
        click(a, R.id.btn_tools);
        assertEquals(View.VISIBLE, a.findViewById(R.id.liner_tools).getVisibility());
        click(a, R.id.btn_moji);
        assertEquals(View.GONE, a.findViewById(R.id.liner_tools).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.Container).getVisibility());
        // Tapping the third child of the emoji container's first child puts that emoji into the
        // message field.
        click(((android.view.ViewGroup) a.Container.getChildAt(0)).getChildAt(2));
        assertEquals("👍", text(a, R.id.ed_message));
        click(a, R.id.btn_moji);
        assertEquals(View.GONE, a.findViewById(R.id.liear_tool).getVisibility());
    }

    @Test
    public void opensSignInAndTheMemberList() throws Exception {
        ChatActivity a = chat();
        click(a, R.id.btn_reg);
        // The sign-in button starts the map location screen with pk_chatroom 1.
        Intent sign = shadowOf(a).getNextStartedActivity();
        assertEquals(MaplocationActicity.class.getName(), sign.getComponent().getClassName());
        assertEquals(1, sign.getIntExtra("pk_chatroom", 0));
        click(a, R.id.img_role);
        Intent members = shadowOf(a).getNextStartedActivity();
        assertEquals(GroupActivity.class.getName(), members.getComponent().getClassName());
        assertTrue(members.getBooleanExtra("quanxian", false)); // 班主任
    }
}
