/*
 * Plays live and recorded streams from the test server's /files/live folder in
 * IJKVideoPlaysActivity and checks its chat, controls, orientation and result. Each test opens the
 * activity through an ActivityController kept in a field, usually waiting until the IjkVideoView
 * is playing. It then drives the activity by tapping touch_area, clicking views and advancing the
 * main looper's clock. Live intents carry a host for the livebarrage WebSocket, whose state is
 * read from the activity's mSocketClient field. A second client joined to the same room sees what
 * the player posts, and close tears both down after every test.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import mlearn.sabachina.com.cn.videoplayer.R;
import net.renvonia.haoyixue.ecp.android.StandInTest;
import net.renvonia.haoyixue.ecp.android.utils.Utils;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import player.widget.media.IjkVideoView;

public class IJKVideoPlaysActivityTest extends StandInTest {

    /**
     * Kept so close can end the activity after each test and turn can push configuration changes
     * to it.
     */
    private ActivityController<IJKVideoPlaysActivity> controller;
    private IJKVideoPlaysActivity activity;
    /**
     * The extra chat client from join, closed after the test so no socket outlives it.
     */
    private WebSocketClient viewer;

    @After
    public void close() throws Exception {
        // Teardown follows the lifecycle order pause, stop, destroy. The null checks cover tests
        // that never opened a player or never joined a room.
        if (controller != null) controller.pause().stop().destroy();
        if (viewer != null) viewer.closeBlocking();
    }

    /** The intent HomeTypeLiveAdapter sends for a live broadcast. */
    private Intent live(String stream, String host) {
        // These are the extras of a live broadcast. pkperson 1001 is what the server stores as
        // pk_person of barrages the player posts, as the first test checks.
        return new Intent(context, IJKVideoPlaysActivity.class).setData(Uri.parse(stream))
                .putExtra("position", -10086).putExtra("statess", 0).putExtra("host", host)
                .putExtra("pkid", 1).putExtra("pkperson", 1001L);
    }

    /** The intent HomeTypeLiveAdapter sends for a recording. */
    private Intent playback(String stream) {
        // A recording carries only the stream and a start position of 0, with no host.
        return new Intent(context, IJKVideoPlaysActivity.class).setData(Uri.parse(stream)).putExtra("position", 0);
    }

    private String files(String name) {
        return "http://" + server.host() + "/files/live/" + name;
    }

    private void open(Intent intent) throws Exception {
        // setup runs create, start and resume, so playback and any chat connection begin here.
        controller = Robolectric.buildActivity(IJKVideoPlaysActivity.class, intent).setup();
        activity = controller.get();
    }

    private void openAndPlay(Intent intent) throws Exception {
        open(intent);
        IjkVideoView video = activity.findViewById(R.id.video_view);
        // Playing starts only once the stream loads, so tests wait on isPlaying before checking
        // controls or time.
        waitUntil(video::isPlaying);
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    private void touchScreen() {
        View area = view(R.id.touch_area);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap. Idling the looper afterwards
        // runs whatever the tap posted, such as showing or hiding the controls.
        area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void later(long ms) {
        // Moves the main looper's clock forward by ms and runs what falls due; this drives the
        // player's progress and auto-hide timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String danmaku() {
        ViewGroup d = view(R.id.sv_danmaku);
        StringBuilder s = new StringBuilder();
        // Joins the text of each danmaku view in order, each followed by '|', so "欢迎|大家好|" means
        // two messages in that order.
        for (int i = 0; i < d.getChildCount(); i++) s.append(((TextView) d.getChildAt(i)).getText()).append('|');
        return s.toString();
    }

    /** The player's chat connection once it has tried to connect: open, or closed. */
    private boolean chat(ReadyState state) {
        try {
            // mSocketClient is private, so it is read by reflection. A renamed field fails the
            // test with an AssertionError instead of letting it pass.
            Field f = IJKVideoPlaysActivity.class.getDeclaredField("mSocketClient");
            f.setAccessible(true);
            WebSocketClient c = (WebSocketClient) f.get(activity);
            // null counts as neither state, so waiting for CLOSED only ends after the client
            // exists and its connection has closed.
            return c != null && c.getReadyState() == state;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Another viewer in a room; returns the messages it receives. */
    private BlockingQueue<String> join(int room, long person) throws Exception {
        BlockingQueue<String> got = new LinkedBlockingQueue<>();
        // Connects to the same livebarrage endpoint for the given room and person. Every text
        // message it receives is queued, so the test can poll it with a timeout.
        viewer = new WebSocketClient(new URI("ws://" + server.host() + "/portal/mvc/livebarrage?roomid=" + room + "&pk_person=" + person)) {
            @Override public void onOpen(ServerHandshake h) { }
            @Override public void onMessage(String s) { got.add(s); }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception e) { }
        };
        // connectBlocking gives false if the handshake does not finish within 5 seconds, which
        // fails the test here rather than at a later poll.
        assertTrue(viewer.connectBlocking(5, TimeUnit.SECONDS));
        return got;
    }

    @Test
    public void watchesALiveBroadcastAndChatsWithTheRoom() throws Exception {
        openAndPlay(live(files("room1.m3u8"), Utils.getHostUrl()));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        BlockingQueue<String> room = join(1, 1002);
        waitUntil(() -> chat(ReadyState.OPEN));

        // The other viewer sends its text under the barrange and roomid keys. The player shows the
        // text as a danmaku, and the server passes the bare text to the room, including back to
        // the sender.
        viewer.send("{\"barrange\":\"欢迎\",\"roomid\":1}");
        waitUntil(() -> danmaku().equals("欢迎|"));
        assertEquals("欢迎", room.poll(5, TimeUnit.SECONDS));

        // The chat input row stays hidden until a tap shows the controls.
        assertFalse(shown(R.id.linear_danmu));
        touchScreen();
        assertTrue(shown(R.id.linear_danmu));
        type(activity.getWindow().getDecorView(), R.id.ed_danmu, "大家好");
        view(R.id.tv_post).performClick();
        // The input is checked right after the click, so posting clears it at once, without
        // waiting for a reply.
        assertEquals("", text(R.id.ed_danmu));
        assertEquals("大家好", room.poll(5, TimeUnit.SECONDS));
        waitUntil(() -> danmaku().equals("欢迎|大家好|"));
        // Index 1, because the viewer's message was stored first.
        assertEquals("大家好", server.store().array("barrages").get(1).getAsJsonObject().get("barrange").getAsString());
        assertEquals("1001", server.store().array("barrages").get(1).getAsJsonObject().get("pk_person").getAsString());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playsARecordingToTheEndAndReturnsWhereItStopped() throws Exception {
        openAndPlay(playback(files("room1-replay.m3u8")));
        touchScreen();
        // The end time shows the recording's 30-second length. Running the clock one second past
        // it brings up the replay view.
        assertEquals("00:30", text(R.id.app_video_endTime));
        later(31000);
        assertTrue(shown(R.id.app_video_replay));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Leaving returns RESULT_OK with the position in seconds where playback stopped, 30 at the
        // end, and state 2 for a recording played to its end.
        assertEquals(30, shadowOf(activity).getResultIntent().getIntExtra("position", -1));
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("state", -1));
    }

    @Test
    public void controlsTickEachSecondAndHideAfterTwo() throws Exception {
        openAndPlay(playback(files("room1-replay.m3u8")));
        touchScreen();
        // A tap shows both the chat row and the fullscreen button. One second later the current
        // time reads 00:01, and two seconds after the tap both are hidden again.
        assertTrue(shown(R.id.linear_danmu));
        assertTrue(shown(R.id.app_video_fullscreen));
        later(1000);
        assertEquals("00:01", text(R.id.app_video_currentTime));
        later(1000);
        assertFalse(shown(R.id.linear_danmu));
        assertFalse(shown(R.id.app_video_fullscreen));

        // A tap while the controls are shown hides them, so taps toggle the controls.
        touchScreen();
        assertTrue(shown(R.id.linear_danmu));
        touchScreen();
        assertFalse(shown(R.id.linear_danmu));
    }

    @Test
    public void pausingLeavesTheRecordingWhereItIsAndAPartialPlayReturnsState1() throws Exception {
        openAndPlay(playback(files("room1-replay.m3u8")));
        // Plays five seconds, then pauses from the controls. The ten further seconds must not move
        // the position, so back reports 5 and state 1 for a recording left part way.
        later(5000);
        touchScreen();
        view(R.id.app_video_play).performClick();
        later(10000);
        activity.onBackPressed();
        assertEquals(5, shadowOf(activity).getResultIntent().getIntExtra("position", -1));
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("state", -1));
    }

    @Test
    public void fullscreenTurnsTheScreenAndBackInLandscapeTurnsItBack() throws Exception {
        openAndPlay(playback(files("room1-replay.m3u8")));
        touchScreen();
        view(R.id.app_video_fullscreen).performClick();
        // Fullscreen only asks for landscape. The icon changes once the configuration actually
        // turns, which turn simulates.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        turn("+land");
        ImageView full = view(R.id.app_video_fullscreen);
        assertEquals(R.drawable.video_full_screen_exit, shadowOf(full.getDrawable()).getCreatedFromResId());

        activity.onBackPressed();
        // In landscape, back does not finish the activity but asks for portrait again, and the
        // icon comes back after the turn.
        assertFalse(activity.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        turn("+port");
        assertEquals(R.drawable.video_full_screen, shadowOf(full.getDrawable()).getCreatedFromResId());
    }

    private void turn(String qualifiers) {
        // Sets Robolectric's qualifiers and tells the controller of the change, so the activity
        // handles it as it would a device rotation. The assertion confirms the new orientation
        // took effect.
        org.robolectric.RuntimeEnvironment.setQualifiers(qualifiers);
        controller.configurationChange();
        assertEquals(qualifiers.equals("+land") ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT,
                activity.getResources().getConfiguration().orientation);
    }

    @Test
    public void theDanmakuSwitchHidesAndShowsTheChat() throws Exception {
        openAndPlay(playback(files("room1-replay.m3u8")));
        touchScreen();
        view(R.id.img_danmu).performClick();
        assertFalse(shown(R.id.sv_danmaku));
        view(R.id.img_danmu).performClick();
        assertTrue(shown(R.id.sv_danmaku));
    }

    @Test
    public void postingWithoutAChatConnectionOnlyClearsTheInput() throws Exception {
        // Nothing listens on port 1 of the loopback address, so the chat client ends CLOSED while
        // the stream still plays from the test server.
        openAndPlay(live(files("room1.m3u8"), "127.0.0.1:1"));
        waitUntil(() -> chat(ReadyState.CLOSED));
        touchScreen();
        type(activity.getWindow().getDecorView(), R.id.ed_danmu, "大家好");
        view(R.id.tv_post).performClick();
        assertEquals("", text(R.id.ed_danmu));
        assertEquals(0, server.store().array("barrages").size());
    }

    @Test
    public void aStreamThatCannotBeReadTellsTheAnchorIsComing() throws Exception {
        // Uses open, not openAndPlay, since the missing file never plays. The failure shows the
        // toast and hides the loading view.
        open(live(files("missing.m3u8"), Utils.getHostUrl()));
        waitForToast();
        assertEquals("主播正在赶来的路上", toast());
        assertFalse(shown(R.id.app_video_loading));
    }
}
