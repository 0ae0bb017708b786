// Stand-in for ijkplayer's IjkMediaPlayer (a device's native player, not served by any registry): no
// decoding. It fetches the stream it is given; an HLS playlist with #EXT-X-ENDLIST is a recording whose
// duration is the sum of its #EXTINF, any other readable stream is live (duration 0, never completes).
// It reports prepared (or an error if the stream can't be read), the position by the clock while
// playing, and completion when a recording's position reaches its duration.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class IjkMediaPlayer implements IMediaPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable complete = this::complete;
    private Uri uri;
    private boolean prepared, playing, released;
    private long duration, position, startedAt;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnInfoListener onInfo;

    /**
     * Does nothing and never calls the loader; the real ijkplayer loads its native libraries here.
     */
    public static void loadLibrariesOnce(IjkLibLoader loader) {
    }

    public static void native_profileBegin(String libName) {
    }

    @Override public void setDataSource(Context context, Uri uri) {
        this.uri = uri;
    }

    @Override public void prepareAsync() {
        final Uri source = uri;
        new Thread(() -> {
            long d = -1;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(source.toString()).openConnection();
                if (c.getResponseCode() == 200) {
                    String text;
                    try (InputStream in = c.getInputStream()) { text = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
                    d = 0;
                    if (text.contains("#EXT-X-ENDLIST")) for (String line : text.split("\n"))
                        if (line.startsWith("#EXTINF:")) d += (long) (Double.parseDouble(line.substring(8).split(",")[0].trim()) * 1000);
                }
            } catch (Exception ignored) {
            }
            final long found = d;
            main.post(() -> {
                if (released) return;
                if (found < 0) {
                    if (onError != null) onError.onError(this, 1, -1004);
                    return;
                }
                duration = found;
                prepared = true;
                if (onInfo != null) onInfo.onInfo(this, MEDIA_INFO_BUFFERING_END, 0);
                if (onPrepared != null) onPrepared.onPrepared(this);
            });
        }).start();
        if (onInfo != null) onInfo.onInfo(this, MEDIA_INFO_BUFFERING_START, 0);
    }

    @Override public void start() {
        if (!prepared || playing) return;
        if (duration > 0 && position >= duration) position = 0;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        if (duration > 0) main.postDelayed(complete, duration - position);
    }

    @Override public void pause() {
        position = getCurrentPosition();
        playing = false;
        main.removeCallbacks(complete);
    }

    /**
     * The new position applies at once, with no seek-complete callback; ijkplayer seeks
     * asynchronously and reports when the seek is done.
     */
    @Override public void seekTo(long msec) {
        boolean was = playing;
        pause();
        position = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
        if (was) start();
    }

    @Override public boolean isPlaying() {
        return playing;
    }

    @Override public long getCurrentPosition() {
        long p = playing ? position + SystemClock.uptimeMillis() - startedAt : position;
        return duration > 0 ? Math.min(p, duration) : p;
    }

    @Override public long getDuration() {
        return duration;
    }

    @Override public void release() {
        pause();
        released = true;
    }

    private void complete() {
        position = duration;
        playing = false;
        if (onCompletion != null) onCompletion.onCompletion(this);
    }

    @Override public void setOnPreparedListener(OnPreparedListener l) { onPrepared = l; }
    @Override public void setOnCompletionListener(OnCompletionListener l) { onCompletion = l; }
    @Override public void setOnErrorListener(OnErrorListener l) { onError = l; }
    @Override public void setOnInfoListener(OnInfoListener l) { onInfo = l; }
}
