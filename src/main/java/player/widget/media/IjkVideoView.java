/*
 * A FrameLayout that owns one IjkMediaPlayer at a time. Setting a path or URI releases any earlier
 * player, creates a new one, wires its four callbacks to forwarders and starts asynchronous
 * preparation. The mPrepared flag is set by the prepared callback and cleared on release. It gates
 * start, pause, seek and the position queries, so before preparation these calls do nothing or
 * return defaults. stopPlayback drops the player but keeps the URI, which lets resume open it
 * again.
 */
package player.widget.media;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 播放视图：持有一个 IjkMediaPlayer，打开给定的地址并转发它的回调
 */
public class IjkVideoView extends FrameLayout {
    private Uri mUri;
    private IMediaPlayer mMediaPlayer;
    private boolean mPrepared;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        mUri = uri;
        openVideo();
    }

    // 监听在 openVideo 之后设置也能收到回调：播放器回调到这里再转发
    private void openVideo() {
        // Releasing first means a new source never leaves the previous player alive, and it clears
        // mPrepared so the controls stay blocked until the new player is ready.
        release();
        mMediaPlayer = new IjkMediaPlayer();
        mMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // The flag is set before forwarding, so a listener that calls start() from
                // onPrepared reaches the player.
                mPrepared = true;
                if (mOnPreparedListener != null) mOnPreparedListener.onPrepared(mp);
            }
        });
        mMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (mOnCompletionListener != null) mOnCompletionListener.onCompletion(mp);
            }
        });
        mMediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // With no listener set, the error is reported as not handled (false).
                return mOnErrorListener != null && mOnErrorListener.onError(mp, what, extra);
            }
        });
        mMediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                return mOnInfoListener != null && mOnInfoListener.onInfo(mp, what, extra);
            }
        });
        mMediaPlayer.setDataSource(getContext(), mUri);
        // Preparation runs in the background; only the prepared callback above makes the player
        // usable through this view.
        mMediaPlayer.prepareAsync();
    }

    private void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        mOnInfoListener = l;
    }

    public void start() {
        if (mPrepared) mMediaPlayer.start();
    }

    public void pause() {
        if (mPrepared) mMediaPlayer.pause();
    }

    /** 停止后重新打开；准备中不重复打开，暂停中继续播放 */
    public void resume() {
        // mPrepared being true implies mMediaPlayer is non-null, because release clears both
        // together, so the second branch always reads a live player. While a player exists but is
        // still preparing, neither branch runs.
        if (mMediaPlayer == null && mUri != null) {
            openVideo();
        } else if (mPrepared && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    public boolean isPlaying() {
        return mPrepared && mMediaPlayer.isPlaying();
    }

    public void seekTo(int msec) {
        if (mPrepared) mMediaPlayer.seekTo(msec);
    }

    public int getDuration() {
        // Before preparation the duration is -1 and the position 0; otherwise the player's
        // millisecond values are cast to int.
        return mPrepared ? (int) mMediaPlayer.getDuration() : -1;
    }

    public int getCurrentPosition() {
        return mPrepared ? (int) mMediaPlayer.getCurrentPosition() : 0;
    }

    public void stopPlayback() {
        release();
    }
}
