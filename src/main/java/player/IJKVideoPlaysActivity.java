/*
 * Plays a video from the launching intent's data URI with an IjkVideoView, lays a scrolling
 * comment layer fed by a WebSocket over it, and on back hands the playback position in seconds to
 * the caller. onCreate reads the intent extras, binds the views, prepares the comment view,
 * connects the socket on a worker thread, loads the native player libraries and then starts
 * playback. The player callbacks drive the buffering indicator, the seek to the start position and
 * the completed state. A main-looper Handler runs the timed work: refreshing progress once a
 * second while controls are shown, fading them out, applying a pending gesture seek and hiding the
 * centre boxes. The status, isShowing and isDragging fields are shared by the click, seek-bar and
 * gesture paths and decide what each of them does.
 */
package player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URI;
import java.util.Random;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import mlearn.sabachina.com.cn.videoplayer.R;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

import player.widget.media.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The player listeners are registered in playVideo, so these callbacks only arrive once a video
 * URI was supplied.
 */
public class IJKVideoPlaysActivity extends Activity implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener {

    /**
     * 显示控制条
     */
    private static final int MESSAGE_SHOW_PROGRESS = 1;
    /**
     * 控制条的自动隐藏时间
     */
    private static final int MESSAGE_FADE_OUT = 2;
    /**
     * 新位置
     */
    private static final int MESSAGE_SEEK_NEW_POSITION = 3;
    /**
     * 滑动中控制显示
     */
    private static final int MESSAGE_HIDE_CENTER_BOX = 4;
    /**
     * Bound in playVideo rather than findViews; every playback call below goes through it.
     */
    private IjkVideoView mVideoView;
    private DanmakuView danmuView;
    private DanmakuContext danmakuContext;
    private TextView currentTime;
    private TextView endTime;
    private ImageView videoPlay;
    private ImageView fullScreen;
    private SeekBar seekBar;
    private View mRoot;
    private View rePlayIcon;
    private View rePlayLayout;
    private View bufferLoading;
    private View back;
    /**
     * True while the bottom controls count as shown; show and hide flip it, a single tap reads it
     * to choose between them, and the progress loop only reschedules itself while it is true.
     */
    private boolean isShowing = false;
    private AudioManager audioManager;
    /**
     * 最大声音
     */
    private int mMaxVolume;
    private View brightnessBox;
    private TextView brightnessText;
    private View volumeBox;
    private ImageView volumeIcon;
    private TextView volumeText;
    private View fastForwardBox;
    private TextView fastForwardText;
    private TextView fastForwardTarget;
    private TextView fastForwardAll;
    /**
     * -1 means no baseline yet: the next brightness slide reads the window value first, and
     * endGesture resets it so each gesture starts fresh.
     */
    private float brightness = -1;
    /**
     * Same -1 baseline rule as brightness, for the music stream volume.
     */
    private int volume = -1;
    /**
     * -1 means no seek is pending; any value of 0 or more is a target in milliseconds that
     * MESSAGE_SEEK_NEW_POSITION applies once and then clears.
     */
    private int newPosition = -1;
    /**
     * 判断是否为直播的url
     */
    private boolean isLive = false;
    /**
     * Milliseconds the controls stay up after a tap or a finished drag before MESSAGE_FADE_OUT
     * hides them.
     */
    private int defaultTimeout = 2000;

    /**
     * When true, every drag step seeks at once and the music stream is muted during the drag; when
     * false, only releasing the bar seeks.
     */
    private boolean instantSeeking = false;// 设置进度是否及时更新
    private String hosturl ;//接收房间的host
    private int pkid ;//接收PKID
    private long pkperson ;//接收pkperson
    /**
     * onResume acquires it only when it is non-null and not already held.
     */
    private PowerManager.WakeLock mWakeLock = null;
    // 用户播放完毕
    private boolean hasPlayCompleteByUser = false;

    // 播放状态
    private int STATUS_IDLE = 0;
    private int STATUS_LOADING = 1;
    private int STATUS_PLAYING = 2;
    private int STATUS_PAUSE = 3;
    private int STATUS_COMPLETED = 4;
    /**
     * Holds one of the STATUS_* values; statusChange sets it, and doPauseResume also sets
     * STATUS_PLAYING directly when replaying.
     */
    private int status = STATUS_IDLE;

    // 点击事件
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // One listener serves the six clickable views wired in playVideo and dispatches on the
            // view id.
            int id = view.getId();
            if (id == R.id.app_video_fullscreen) {// 横屏竖屏
                toggleScreen();
            } else if (id == R.id.app_video_play) {// 播放暂停
                togglePlayState();
            } else if (id == R.id.app_video_replay_icon) { // 播放完成
                // Restarts from zero and plays, then lets doPauseResume settle the status, the
                // replay overlay and the play icon.
                mVideoView.seekTo(0);
                mVideoView.start();
                doPauseResume();
            } else if (id == R.id.back) {// 返回
                onBackPressed();
            } else if (id == R.id.tv_post) {// 发表弹幕
                // Sends only while the socket exists and is open; the JSON carries the typed text
                // under "barrange" and the room id under "roomid". The input box is cleared
                // afterwards whether or not anything was sent.
                if (mSocketClient != null && mSocketClient.isOpen()) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("barrange", edDanmu.getText().toString());
                        jsonObject.put("roomid", pkid);
                        mSocketClient.send(jsonObject.toString());
                        Log.e("websocket" , jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
               }
                edDanmu.setText("");
            } else if (id == R.id.img_danmu) {// 弹幕开关
                // state 0 means comments are visible; each tap flips view visibility, state and
                // icon together so they stay in step.
                if (state == 0) {
                    danmuView.setVisibility(View.GONE);
                    state = 1;
                    imgDanmu.setImageResource(R.drawable.danmaku_off);
                } else {
                    danmuView.setVisibility(View.VISIBLE);
                    state = 0;
                    imgDanmu.setImageResource(R.drawable.danmaku_on);
                }
            }
        }
    } ;

    private EditText edDanmu;
    private ImageView imgDanmu;
    private TextView tvPost ;
    private RelativeLayout linearDanmu ;


    // 进度条的拖动
    private boolean isDragging;
    /**
     * Video length in milliseconds used to turn a seek-bar percentage into a time; set in
     * onPrepared and refreshed by every setProgress.
     */
    private int duration;// 进度条最大值
    /**
     * Start position in seconds from the "position" extra; the value -10086 instead rotates the
     * screen at start, skips the initial seek and makes back simply finish.
     */
    private  int position ;//接收播放视频的position



    /**
     * 以 startActivityForResult 启动播放页，intent 须带有播放地址
     */
    public static void startActivityForResult(Activity context,
                                              Intent fromFile, int requestCode) {
        // The intent is passed on unchanged; a missing data URI is rejected here with a
        // NullPointerException before anything is launched.
        if (fromFile.getData() == null) {
            throw new NullPointerException("the uri of intent is null!");
        }

        context.startActivityForResult(fromFile, requestCode);
    }

    /**
     * 启动播放页，intent 须带有播放地址
     */
    public static void startActivity(Activity context, Intent fromFile) {
        // Same data-URI precondition as the result-returning variant, without a request code.
        if (fromFile.getData() == null) {
            throw new NullPointerException("the uri of intent is null!");
        }
        context.startActivity(fromFile);
    }

    /**
     * 从 Fragment 以 startActivityForResult 启动播放页，intent 须带有播放地址
     */
    public static void startActivityForResult(Fragment fragment,
                                              Intent fromFile, int requestCode) {
        // Fragment variant with the same precondition, so the result is delivered to the fragment.
        if (fromFile.getData() == null) {
            throw new NullPointerException("the uri of intent is null!");
        }
        fragment.startActivityForResult(fromFile, requestCode);
    }

    /**
     * 横竖屏切换
     */
    private void toggleScreen() {
        // The sensor variants keep the requested side following device rotation within portrait or
        // landscape; any other orientation leaves the request unchanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else if (getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * 播放暂停状态切换
     */
    private void togglePlayState() {
        // Outside the completed state it toggles the player directly, and the play icon is
        // refreshed later by the progress loop.
        if (status != STATUS_COMPLETED) {
            if (mVideoView.isPlaying()) { // 暂停
                mVideoView.pause();
            } else { // 播放
                mVideoView.start();
            }
        }else {
            // 已经播放完成了，不能继续播放暂停
            doPauseResume();
        }
    }

    /**
     * ###### USER ACTION ######
     * 播放|暂停
     */
    private void doPauseResume() {
        // After completion a play action restarts from zero, hides the replay overlay and marks
        // the status playing without going through statusChange.
        if (status == STATUS_COMPLETED) {
            rePlayLayout.setVisibility(View.GONE);
            mVideoView.seekTo(0);
            mVideoView.start();
            status = STATUS_PLAYING;
        } else {
            // Pausing records STATUS_PAUSE first; resuming calls resume and leaves the status as
            // it was.
            if (mVideoView.isPlaying()) {
                statusChange(STATUS_PAUSE);
                mVideoView.pause();
            } else {
                mVideoView.resume();
            }
        }
        // The icon follows isPlaying after the calls above, whichever branch ran.
        updatePausePlay();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_videos);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持常亮
        position = getIntent().getIntExtra("position" ,0);//接收播放视频的position
        hosturl = getIntent().getStringExtra("host");//接收host
        pkid = getIntent().getIntExtra("pkid",0);//接收房间pkid
        pkperson = getIntent().getLongExtra("pkperson",0);//接收当前进入直播间主播ID
        findViews();//初始化控件
        initDanmu();//初始化弹幕
        initErea();//初始化手势
        // 初始化websocket，先拼接url
        String url = "ws://"+hosturl+"/mvc/livebarrage?roomid="+pkid+"&pk_person="+pkperson;
        Log.e("JWebSocketClient" , "url" + url);
        // Only starts the connect thread, so onCreate carries on without waiting for the
        // handshake.
        initwebsocket(url);
        //获取系统声音的管理器
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The ijkplayer native libraries are loaded before playVideo hands the source to the view.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        // Runs last because it wires listeners onto the views bound by findViews.
        playVideo();
    }

    /**
     * 控件初始化
     */
    private void findViews() {
        currentTime = (TextView) findViewById(R.id.app_video_currentTime);
        videoPlay = (ImageView) findViewById(R.id.app_video_play);
        fullScreen = (ImageView) findViewById(R.id.app_video_fullscreen);
        rePlayIcon = findViewById(R.id.app_video_replay_icon);
        rePlayLayout = findViewById(R.id.app_video_replay);
        linearDanmu = (RelativeLayout) findViewById(R.id.linear_danmu);
        edDanmu = (EditText) findViewById(R.id.ed_danmu);
        tvPost = (TextView) findViewById(R.id.tv_post);
        back = findViewById(R.id.back);
        imgDanmu = (ImageView) findViewById(R.id.img_danmu);
        //启动直接播放视频
        if (position==-10086){
            // In the -10086 mode the orientation is flipped right at start, with the back button
            // hidden around the toggle and then shown again.
            back.setVisibility(View.GONE);
            toggleScreen();
            back.setVisibility(View.VISIBLE);
        }
        bufferLoading = findViewById(R.id.app_video_loading);
        endTime = (TextView) findViewById(R.id.app_video_endTime);
        seekBar = (SeekBar) findViewById(R.id.app_video_seekBar);
        volumeIcon = (ImageView) findViewById(R.id.app_video_volume_icon);
        brightnessBox = findViewById(R.id.app_video_brightness_box);
        brightnessText = (TextView) findViewById(R.id.app_video_brightness);
        volumeBox = findViewById(R.id.app_video_volume_box);
        volumeText = (TextView) findViewById(R.id.app_video_volume);
        fastForwardBox = findViewById(R.id.app_video_fastForward_box);
        fastForwardText = (TextView) findViewById(R.id.app_video_fastForward);
        fastForwardTarget = (TextView) findViewById(R.id.app_video_fastForward_target);
        fastForwardAll = (TextView) findViewById(R.id.app_video_fastForward_all);
    }

    /**
     * 播放视频
     */
    private void playVideo() {
        mVideoView = (IjkVideoView) findViewById(R.id.video_view);
        Intent intent = getIntent();
        Uri mVideoUri = intent.getData();
        // The "statess" extra picks the source form: 0, the default, passes the whole URI; any
        // other value passes only the URI's encoded path as a path string.
        int state = intent.getIntExtra("statess" , 0);

        if (mVideoUri == null) { //没有播放地址时直接退出
            Log.e("VideoPlayActivity", "Null Data Source\n");
            // Integer.MIN_VALUE as the result code tells a caller that started this for a result
            // that nothing was played; no listeners are attached on this path.
            setResult(Integer.MIN_VALUE);
            finish();
        } else {
            seekBar.setOnSeekBarChangeListener(mSeekListener);
            videoPlay.setOnClickListener(onClickListener);
            fullScreen.setOnClickListener(onClickListener);
            rePlayIcon.setOnClickListener(onClickListener);
            back.setOnClickListener(onClickListener);
            tvPost.setOnClickListener(onClickListener);
            imgDanmu.setOnClickListener(onClickListener);
            screenWidthPixels = this.getResources().getDisplayMetrics().widthPixels;//获取屏幕的宽度
            if (state==0){
                mVideoView.setVideoURI(mVideoUri);

            }else {
                String url = mVideoUri.getEncodedPath();
                Log.e("plays",url);
                mVideoView.setVideoPath(url);
            }
            // Once prepared, onPrepared applies the start position and starts playback.
            mVideoView.setOnPreparedListener(this);//视频准备好时
            mVideoView.setOnCompletionListener(this);//播放完毕
            mVideoView.setOnErrorListener(this);//播放出错
            mVideoView.setOnInfoListener(this);//开始缓冲时
        }
    }

    /**
     * 手势处理
     */
    private void initErea() {
        // Every touch on the touch area goes to the detector first; single taps toggle the
        // controls through PlayerGestureListener.
        final GestureDetector gestureDetector = new GestureDetector(this, new PlayerGestureListener());
        mRoot = findViewById(R.id.touch_area);
        mRoot.setClickable(true);
        mRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 让手势关联
                if (gestureDetector.onTouchEvent(event)) {
                    return true;
                }
                // 位置|声音复位
                boolean up = (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP;
                // ACTION_MASK strips the pointer-index bits so an up is recognised; endGesture
                // then clears the slide baselines and flushes any pending seek. Returning false
                // leaves the event to the clickable view's own handling.
                if (up) {
                    endGesture();
                }
                return false;
            }
        });
    }

    /**
     * 初始化弹幕
     */
    private void initDanmu() {
        danmuView = (DanmakuView) findViewById(R.id.sv_danmaku);
        // Turns on the view's drawing cache for rendered comments.
        danmuView.enableDanmakuDrawingCache(true);//开启缓存
        danmuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {// 得到数据回调
                // Called once the view has prepared with the parser; only then does the view start
                // drawing.
                showDanmaku = true;
                danmuView.start();
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void drawingFinished() {

            }
        });
        // The context must exist before addDanmaku runs, since new comments come from its factory.
        danmakuContext = DanmakuContext.create();
        // Prepared with a parser that yields nothing, so every comment on screen arrives later
        // through addDanmaku.
        danmuView.prepare(parser, danmakuContext);
    }

    //弹幕控制变量
    private boolean showDanmaku;



    /**
     * Returns an empty collection, so no comments are preloaded.
     */
    private BaseDanmakuParser parser = new BaseDanmakuParser() {

        @Override
        protected IDanmakus parse() {
            return new Danmakus();
        }
    };

    /**
     * 初始化 web socket
     * @param url 弹幕服务地址
     */
    private void initwebsocket(final String url){
        // connectBlocking waits for the handshake, hence the worker thread. If the URI cannot be
        // built mSocketClient stays null; if the connection fails it is set but not open, which
        // the post button checks for.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mSocketClient = new WebSocketClient(new URI(url)) {
                        @Override
                        public void onOpen(ServerHandshake serverHandshake) {
                            Log.e("websocket", "open");
                        }

                        @Override
                        public void onMessage(String s) {
                            // Each incoming text frame is shown verbatim as one comment, called
                            // from the socket's own thread.
                            addDanmaku(s,false);
                        }

                        @Override
                        public void onClose(int i, String s, boolean b) {
                            Log.e("websocket", "close"+s);
                        }

                        @Override
                        public void onError(Exception e) {
                            Log.e("websocket", "error"+e.getMessage());
                        }
                    };
                    mSocketClient.connectBlocking();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("websocket", "exception"+e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Null until the connect thread assigns it; read by the post button and onDestroy.
     */
    private WebSocketClient mSocketClient;

    /**
     * 添加弹幕
     * @param content 弹幕内容
     * @param withBorder 是否加边框
     */
    private void addDanmaku(String content, boolean withBorder) {
        // Right-to-left scrolling comment from the factory of the context created in initDanmu.
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        danmaku.text = content;
        danmaku.padding = 5;
        danmaku.textSize = 60;
        danmaku.textShadowColor = Color.BLACK;
        danmaku.textColor = Color.BLUE;
        // Stamped with the view's current time so the comment enters now rather than being
        // scheduled.
        danmaku.setTime(danmuView.getCurrentTime());
        if (withBorder) {
            danmaku.borderColor = Color.GREEN;
        }
        danmuView.addDanmaku(danmaku);

    }

    /**
     * 生成一些弹幕内容以供测试
     */
    private void generateSomeDanmaku() {
        // Keeps adding comments while showDanmaku stays true: each round draws 0 to 299, shows the
        // number written twice (42 gives "4242") and sleeps that many milliseconds.
        new Thread(new Runnable() {

            @Override
            public void run() {
                while (showDanmaku) {
                    int time = new Random().nextInt(300);
                    String content = "" + time + time;
                    addDanmaku(content, false);
                    try {
                        Thread.sleep(time);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * 弹幕状态
     * 0=>正常显示
     * 1=>隐藏
     */
    private int state = 0;

    @Override
    public void onCompletion(IMediaPlayer mediaPlayer) {
        // Makes back report the full duration and state 2.
        hasPlayCompleteByUser = true;
        statusChange(STATUS_COMPLETED);
    }

    @Override
    public boolean onError(IMediaPlayer mediaPlayer, int i, int i1) {
        // Shows a short toast and drops the buffering indicator; returning true reports the error
        // as handled.
        Toast.makeText(this, "主播正在赶来的路上", Toast.LENGTH_SHORT).show();
        bufferLoading.setVisibility(View.GONE);
        return true;
    }

    @Override//缓冲加载
    public boolean onInfo(IMediaPlayer mediaPlayer, int i, int state) {
        switch (i) {
            // Buffering start and end only toggle the loading view; other info codes are ignored
            // and false is returned.
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                bufferLoading.setVisibility(View.VISIBLE);
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                bufferLoading.setVisibility(View.GONE);
                break;
        }
        return false;
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            int pos;
            switch (msg.what) {
                // The delay lands the next tick on the next whole second: pos 12345 gives 1000 -
                // 345 = 655 ms. The loop stops as soon as the controls hide or a drag begins.
                case MESSAGE_SHOW_PROGRESS:
                    pos = setProgress();
                    if (!isDragging && isShowing) {
                        msg = obtainMessage(MESSAGE_SHOW_PROGRESS);
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                        updatePausePlay();
                    }
                    break;
                case MESSAGE_FADE_OUT:
                    hide(false);
                    break;
                case MESSAGE_SEEK_NEW_POSITION://滑动改变播放位置
                    // Ignored for live streams or when no target is pending; the target is cleared
                    // so one gesture seeks only once, and a paused video is resumed through
                    // doPauseResume.
                    if (!isLive && newPosition >= 0) {
                        mVideoView.seekTo(newPosition);
                        newPosition = -1;
                        if (!mVideoView.isPlaying()) {
                            doPauseResume();
                        }
                    }
                    break;
                case MESSAGE_HIDE_CENTER_BOX://滑动后隐藏所有提示
                    volumeBox.setVisibility(View.GONE);
                    brightnessBox.setVisibility(View.GONE);
                    fastForwardBox.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    public void onPrepared(IMediaPlayer mediaPlayer) {
        // The extra is in seconds, so 90 seeks to 90000 ms; duration is captured so the seek bar
        // can map drags before the first setProgress.
        if (position!=-10086){
            duration = mVideoView.getDuration();
            mVideoView.seekTo(position*1000);
        }
        mVideoView.start();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Swaps the full-screen icon to match the new orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){//当为横屏时
            fullScreen.setImageResource(R.drawable.video_full_screen_exit);
        } else {// 当为竖屏时
            fullScreen.setImageResource(R.drawable.video_full_screen);
        }
    }

    /**
     * Stores the status and adjusts the overlays; STATUS_IDLE and STATUS_PAUSE change nothing on
     * screen. Completion on a non-live video hides the controls and shows the replay overlay.
     */
    private void statusChange(int newStatus) {
        status = newStatus;
        if (!isLive && newStatus == STATUS_COMPLETED) {
            hideAll();
            rePlayLayout.setVisibility(View.VISIBLE);
        } else if (newStatus == STATUS_ERROR) {
            hideAll();
        } else if (newStatus == STATUS_LOADING) {
            hideAll();
            bufferLoading.setVisibility(View.VISIBLE);
        } else if (newStatus == STATUS_PLAYING) {
            hideAll();
        }
    }

    /**
     * Clears the replay overlay, the loading view and the bottom controls in one step before a
     * state shows its own overlay.
     */
    private void hideAll() {
        rePlayLayout.setVisibility(View.GONE);
        bufferLoading.setVisibility(View.GONE);
        showBottomControl(false);
    }
    //控制条显示或者隐藏
    public void hide(boolean gestrue) {
        if (gestrue || isShowing) {
            handler.removeMessages(MESSAGE_SHOW_PROGRESS);
            showBottomControl(false);
            isShowing = false;
        }
    }

    /**
     * 显示控制条，timeout 不为 0 时延时发送隐藏消息
     * @param timeout 毫秒
     */
    public void show(int timeout) {
        // Shows the bottom controls only for non-live video, always kicks an immediate progress
        // refresh and restarts the fade timer; a timeout of 0 leaves the controls up until hide is
        // called.
        if (!isShowing) {
            if (!isLive) {
                showBottomControl(true);
            }
            isShowing = true;
        }
        updatePausePlay();
        handler.sendEmptyMessage(MESSAGE_SHOW_PROGRESS);
        handler.removeMessages(MESSAGE_FADE_OUT);
        if (timeout != 0) {
            handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_FADE_OUT), timeout);
        }
    }

    /**
     * 底部控制条显示状态根据传入的参数设置有无
     * @param visiable true=>显示
     *                 false=>不显示
     */
    private void showBottomControl(boolean visiable) {
        // Toggles only the full-screen button and the comment bar; the seek bar and play button
        // keep their visibility.
        fullScreen.setVisibility(visiable ? View.VISIBLE : View.GONE);
        linearDanmu.setVisibility(visiable? View.VISIBLE : View.GONE);
    }

    /**
     * 处理手势的触控
     */
    private class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
        private boolean firstTouch;
        private boolean volumeControl;
        private boolean toSeek;


        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Marks the start of a new touch sequence.
            firstTouch = true;
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override // 单击
        public boolean onSingleTapUp(MotionEvent e) {
            // A single tap toggles the controls, and a show lasts defaultTimeout.
            if (isShowing) {
                hide(false);
            } else {
                show(defaultTimeout);
            }
            return true;
        }
    }

    private int STATUS_ERROR = -1;
    private int screenWidthPixels;

    // seekBar的拖动位置监听
    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // Dragging stops the refresh loop from overwriting the bar, and the one-hour timeout
            // keeps the controls up while the finger is down.
            isDragging = true;
            show(3600000);
            handler.removeMessages(MESSAGE_SHOW_PROGRESS);
            if (instantSeeking) {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (fromuser) {
                // Example: duration 120000 and progress 25 give 30000 ms, shown as "00:30".
                int newposition = (int) (duration * progress * 1.0 / 100);
                String time = generateTime(newposition);
                if (instantSeeking) {
                    mVideoView.seekTo(newposition);
                }
                currentTime.setText(time);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            if (!instantSeeking) {
                // Without instant seeking, the only seek happens here on release.
                mVideoView.seekTo((int) (duration * bar.getProgress() * 1.0 / 100));
            }
            show(defaultTimeout);
            // Drops the immediate refresh that show queued and schedules one a second later, after
            // the seek has had time to apply; the stream is unmuted whether or not it was muted.
            handler.removeMessages(MESSAGE_SHOW_PROGRESS);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            isDragging = false;
            handler.sendEmptyMessageDelayed(MESSAGE_SHOW_PROGRESS, 1000);
        }
    };

    /**
     * 弹出非wifi网络播放提示，取消时关闭页面
     */
    private void canPlayWithoutWifi() {
        // Not cancelable, so the user must pick a button; confirming only closes the dialog,
        // cancelling also finishes the activity.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("温馨提示：");
        normalDialog.setMessage("您当前不处于wifi网络，确定继续播放吗？");
        normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        normalDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finish();
            }
        });
        normalDialog.setCancelable(false);
        normalDialog.show();
    }

    /**
     * 滑动改变声音大小
     *
     * @param percent 滑动距离占比
     */
    private void onVolumeSlide(float percent) {
        if (volume == -1) {
            // The baseline is read once per gesture; endGesture resets it to -1.
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (volume < 0) {
                volume = 0;
            }
        }
        hide(true);
        // Example: max 15, baseline 5 and percent 0.2 give 3 + 5 = 8, shown as 53 percent; the
        // result is clamped to 0..max.
        int index = (int) (percent * mMaxVolume) + volume;
        if (index > mMaxVolume) {
            index = mMaxVolume;
        } else if (index < 0) {
            index = 0;
        }

        // 变更声音
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);

        // 变更进度条
        int i = (int) (index * 1.0 / mMaxVolume * 100);
        String s = i + "%";
        // At 0 percent the text is blanked and the muted icon is shown.
        if (i == 0) {
            s = "";
        }
        // 显示
        volumeIcon.setImageResource(i == 0 ? R.drawable.ic_volume_off_white_36dp : R.drawable.ic_volume_up_white_36dp);
        brightnessBox.setVisibility(View.GONE);
        volumeBox.setVisibility(View.VISIBLE);
        volumeText.setVisibility(View.VISIBLE);
        volumeText.setText(s);
    }

    /**
     * 滑动改变屏幕亮度
     *
     * @param percent 滑动距离占比
     */
    private void onBrightnessSlide(float percent) {
        if (brightness < 0) {
            // A negative window brightness follows the system setting, so the baseline falls back
            // to 0.5 in that case.
            brightness = getWindow().getAttributes().screenBrightness;
            if (brightness <= 0.00f) {
                brightness = 0.50f;
            } else if (brightness < 0.01f) {
                brightness = 0.01f;
            }
        }
        brightnessBox.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams lpa = getWindow().getAttributes();
        // Example: baseline 0.5 and percent 0.3 give 0.8, shown as "80%"; the result is clamped to
        // 0.01..1.0.
        lpa.screenBrightness = brightness + percent;
        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1.0f;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }
        brightnessText.setText(((int) (lpa.screenBrightness * 100)) + "%");
        getWindow().setAttributes(lpa);
    }

    /**
     * 返回：横屏时切回竖屏，否则带回播放位置并关闭页面
     */
    @Override
    public void onBackPressed() {
        if (position!=-10086){
            // In landscape back only rotates to portrait; the activity stays open.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            } else {
                Intent intent = new Intent();
                int duration = mVideoView.getDuration();
                int currentPosition = mVideoView.getCurrentPosition();
                int positions;
                // Example: a completed 125600 ms video reports 125; otherwise the current position
                // is reported, in whole seconds.
                if (hasPlayCompleteByUser) {
                    positions = (int) Math.floor(duration / 1000);//当前位置
                }else {
                    positions = (int) Math.floor(currentPosition / 1000);//当前位置
                }
                intent.putExtra("position" , positions);
                // state 2 means played to the end, 1 means stopped early.
                intent.putExtra("state" , hasPlayCompleteByUser ? 2 : 1);//state =>2 走完 =>1 未走完
                setResult(RESULT_OK , intent);
                finish();
            }
        }else {
            finish();
        }
    }

    /**
     * 移动结束后，隐藏控制界面
     */
    private void endGesture() {
        volume = -1;
        brightness = -1f;
        // A pending gesture seek is applied at once, replacing any queued one.
        if (newPosition >= 0 ) {
            handler.removeMessages(MESSAGE_SEEK_NEW_POSITION);
            handler.sendEmptyMessage(MESSAGE_SEEK_NEW_POSITION);
        }
        handler.removeMessages(MESSAGE_HIDE_CENTER_BOX);
        // The centre boxes stay visible for 500 ms after the finger lifts.
        handler.sendEmptyMessageDelayed(MESSAGE_HIDE_CENTER_BOX, 500);
    }

    /**
     * 根据位置更新视频进度
     *
     * @return 当前播放位置，拖动中返回 0
     */
    private int setProgress() {
        // Returns 0 without touching the views while dragging, so the bar follows the finger.
        if (isDragging){
            return 0;
        }
        int position = mVideoView.getCurrentPosition();
        int durationss = mVideoView.getDuration();
        if (seekBar != null) {
            if (durationss > 0) {
                // Example: 30000 * 100 / 120000 gives 25; skipped when the duration is not
                // positive.
                seekBar.setProgress(position * 100 / durationss);
            }
        }

        duration = durationss;
        currentTime.setText(generateTime(position));
        endTime.setText(generateTime(duration));
        return position;
    }

    /**
     * 格式化播放时间
     * @param position 毫秒
     * @return mm:ss 或 hh:mm:ss
     */
    @SuppressLint("DefaultLocale")
    private String generateTime(int position) {
        // Example: 3725000 ms is 3725 s, giving "01:02:05"; 65000 ms gives "01:05" because the
        // hour part is left out at zero.
        int totalSeconds = position / 1000;
        int seconds  = totalSeconds % 60;
        int minutes  = (totalSeconds / 60) % 60;
        int hours    = totalSeconds / 3600;
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * 滑动改变视频进度
     * @param percent 滑动距离占比
     */
    private void onProgressSlide(float percent) {
        int position = mVideoView.getCurrentPosition();
        int duration = mVideoView.getDuration();
        // A slide covers at most five minutes and never more than the time left. Example: position
        // 60000, duration 600000 and percent 0.1 give delta 30000, so the target is 90000 and the
        // text reads "+30s".
        int deltaMax = Math.min(5 * 60 * 1000, duration - position);//最多滑动5分钟
        int delta = (int) (percent * deltaMax);
        newPosition = delta + position;
        if (newPosition > duration) {
            newPosition = duration;
        } else if (newPosition <= 0) {
            newPosition = 0;
            delta = -position;
        }
        int showDelta = delta / 1000;
        if (showDelta != 0) {
            fastForwardBox.setVisibility(View.VISIBLE);
            String text = showDelta > 0 ? ("+" + showDelta) : "" + showDelta;
            fastForwardText.setText(text + "s");
            fastForwardTarget.setText(generateTime(newPosition) + "/");
            fastForwardAll.setText(generateTime(duration));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses whenever the activity leaves the foreground.
        if (mVideoView.isPlaying())
            mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWakeLock != null) {
            if (!mWakeLock.isHeld()) {
                mWakeLock.acquire();
            }
        }

        // Resumes on return only when the player is not already playing.
        if (!mVideoView.isPlaying())
            mVideoView.resume();
    }

    /**
     * 更新暂停播放的图标的显示状态
     */
    private void updatePausePlay() {
        // Chooses the icon from the player's actual state rather than from status.
        if (mVideoView.isPlaying()) {
            videoPlay.setImageResource(R.drawable.pause);
        } else {
            videoPlay.setImageResource(R.drawable.video_player_play_icon);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mVideoView.isPlaying())
            mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback, then clears every queued Handler message so no delayed tick touches the
        // released views, then releases the comment view and closes the socket if one was created.
        mVideoView.stopPlayback();
        handler.removeCallbacksAndMessages(null);
        danmuView.release();
        if (mSocketClient!=null){
            mSocketClient.close();
        }
    }


}
