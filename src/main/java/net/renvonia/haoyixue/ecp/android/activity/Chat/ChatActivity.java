/*
 * Runs the chat room screen over a ChatPresenter, which answers through the ChatContract.View
 * methods below. onCreate binds the views, reads the room and the current user, builds the emoji
 * row and then requests the history. The adapter's list is kept oldest first. Its first message's
 * time drives pull-down paging, and its last message's time drives polling for newer ones. Polling
 * runs on a main-thread Handler between onResume and onPause and is pulled forward after every
 * send. Pictures, videos and surveys chosen in other screens come back in onActivityResult and
 * become presenter send calls.
 */
package net.renvonia.haoyixue.ecp.android.activity.Chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.Group.GroupActivity;
import net.renvonia.haoyixue.ecp.android.activity.StudentCalendar.StudentCalendarActivity;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.activity.maplocation.MaplocationActicity;
import net.renvonia.haoyixue.ecp.android.activity.postsurvey.PostsurveyActivity;
import net.renvonia.haoyixue.ecp.android.adapter.ChatMessageAdapter;
import net.renvonia.haoyixue.ecp.android.bean.Message;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

/**
 * The class chat room "pk_chatroom" (title "title"): history on open, older messages on pull-down,
 * newer ones polled every few seconds and right after each send; text, pictures (gallery, camera),
 * videos (picked as a link) and surveys; sign-in, the notice bar and the tools and emoji panels.
 */
public class ChatActivity extends BaseActivity implements ChatContract.View {
    /**
     * Request codes for startActivityForResult. onActivityResult uses them to tell gallery, camera
     * and survey answers apart.
     */
    static final int REQUEST_GALLERY = 1;
    static final int REQUEST_CAMERA = 2;
    static final int REQUEST_SURVEY = 3;
    /** PostsurveyActivity's answer with the chosen survey ("pkids", "names"). */
    public static final int RESULT_SURVEY = 123;
    /**
     * Milliseconds between polls, also used as the first delay after onResume.
     */
    static final long POLL_MILLIS = 3000;
    /**
     * onCreate adds one clickable TextView per entry to the emoji row. Tapping an entry appends it
     * to the input.
     */
    static final String[] EMOJI = {"😀", "😂", "👍", "🙏", "🎉", "❤", "👏", "😢"};

    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyler_chat)
    RecyclerView recylerChat;
    @BindView(R.id.liear_tool)
    LinearLayout lineartools;
    @BindView(R.id.btn_tools)
    ImageView btn_tools;
    @BindView(R.id.layout_alls)
    LinearLayout layoutAlls;
    @BindView(R.id.refresh_tk)
    TwinklingRefreshLayout refreshTk;
    @BindView(R.id.btn_reg)
    ImageView btnReg;
    @BindView(R.id.ed_message)
    EditText edMessage;
    @BindView(R.id.img_role)
    ImageView imgRole;
    @BindView(R.id.btn_pic)
    ImageView btnPic;
    @BindView(R.id.btn_camera)
    ImageView btnCamera;
    @BindView(R.id.Container)
    FrameLayout Container;
    @BindView(R.id.liner_tools)
    LinearLayout linerTool;
    @BindView(R.id.linear_notice)
    LinearLayout linearNotice;
    @BindView(R.id.notice_read)
    LinearLayout noticeRead;
    @BindView(R.id.tv_unreadcount)
    TextView tvUnreadcount;
    @BindView(R.id.tag_yuandian)
    TextView tagYuandian;
    @BindView(R.id.tag_unreg)
    TextView tagUnreg;
    @BindView(R.id.tv_noticetitle)
    TextView tvNoticetitle;
    @BindView(R.id.linear_survey)
    LinearLayout linearSurvey;

    /**
     * Created at the end of onCreate. The poll only starts in onResume, after it exists.
     */
    ChatPresenter presenter;
    ChatMessageAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Room id from the intent, or 0 when the extra is missing. It is passed to every presenter
     * call and to the screens opened from here.
     */
    int pk_chatroom;
    /**
     * Current user's person id. Compared with each message's author to count unread messages, and
     * given to the adapter.
     */
    int me;
    /**
     * Role from the last full load. A value of 3 or more shows the role and survey entries and
     * sets the group screen's "quanxian" flag.
     */
    int memberRole;
    /**
     * Count of newer messages from others appended while the reader was away from the bottom.
     * Reset once the list scrolls to the end.
     */
    int unread;
    /**
     * Bound to the main looper so the poll touches the adapter on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Asks for messages newer than the last one shown, then reposts itself. Once posted it repeats
     * every POLL_MILLIS until onPause or refreshSoon removes it.
     */
    final Runnable poll = new Runnable() {
        @Override
        public void run() {
            presenter.loadRefreshData(newestTime(), pk_chatroom);
            handler.postDelayed(this, POLL_MILLIS);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        pk_chatroom = getIntent().getIntExtra("pk_chatroom", 0);
        me = SharedPreferencesUtil.getPersonpk_person(this);
        String name = getIntent().getStringExtra("title");
        title.setText(name == null ? "班级群聊" : name);
        layoutManager = new LinearLayoutManager(this);
        recylerChat.setLayoutManager(layoutManager);
        adapter = new ChatMessageAdapter(this, me);
        recylerChat.setAdapter(adapter);
        refreshTk.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Requests the page before the oldest shown message. With an empty list the
                // current time is used instead.
                long oldest = adapter.getList().isEmpty() ? System.currentTimeMillis() : adapter.getList().get(0).getMessage_time();
                presenter.loadMoreData(oldest, pk_chatroom);
            }
        });
        // The keyboard's send action sends the text and consumes the event. Other actions fall
        // through to the default handling.
        edMessage.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendText();
                return true;
            }
            return false;
        });
        for (final String emoji : EMOJI) {
            TextView item = new TextView(this);
            item.setText(emoji);
            item.setTextSize(24);
            item.setPadding(16, 8, 16, 8);
            item.setOnClickListener(v -> edMessage.append(emoji));
            // The first call creates the row inside Container, and later calls reuse it.
            linerEmoji().addView(item);
        }
        presenter = new ChatPresenter(this);
        // The presenter is created before this first request because every later callback and the
        // poll go through it.
        presenter.loadData(pk_chatroom);
    }

    /**
     * Returns Container's first child as the emoji row, creating a horizontal row when Container
     * is empty. This assumes nothing else is ever added to Container first.
     */
    private LinearLayout linerEmoji() {
        if (Container.getChildCount() == 0) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            Container.addView(row);
        }
        return (LinearLayout) Container.getChildAt(0);
    }

    /**
     * Time of the last list item, or 0 when the list is empty, as happens when a poll runs before
     * the history has arrived.
     */
    long newestTime() {
        List<Message.DataBean> list = adapter.getList();
        return list.isEmpty() ? 0 : list.get(list.size() - 1).getMessage_time();
    }

    private void sendText() {
        String text = edMessage.getText().toString();
        // Blank or whitespace-only input is ignored. Other text is sent untrimmed, and the
        // timestamp is the device's clock.
        if (text.trim().isEmpty()) {
            return;
        }
        presenter.sendMessageData(System.currentTimeMillis(), text, pk_chatroom);
        edMessage.setText("");
        // Hides the tools and emoji bar after sending.
        lineartools.setVisibility(View.GONE);
        refreshSoon();
    }

    /** The send calls don't answer with the message: fetch the newer ones shortly after. */
    private void refreshSoon() {
        // Removing first leaves only one pending poll. After this early run it goes back to the
        // normal interval.
        handler.removeCallbacks(poll);
        handler.postDelayed(poll, 300);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume posts one poll, and onPause removes it, so a paused screen doesn't poll.
        handler.postDelayed(poll, POLL_MILLIS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(poll);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The poll was already removed in onPause, which runs before onDestroy.
        presenter.detach();
    }

    @OnClick({R.id.btnBack, R.id.btn_tools, R.id.btn_reg, R.id.img_role, R.id.btn_pic, R.id.btn_camera, R.id.notice_read,
            R.id.btn_moji, R.id.btn_unreg, R.id.btn_notice, R.id.btn_survey})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btn_tools:
                togglePanel(linerTool);
                break;
            case R.id.btn_moji:
                togglePanel(Container);
                break;
            case R.id.btn_reg:
                startActivity(new Intent(this, MaplocationActicity.class).putExtra("pk_chatroom", pk_chatroom));
                break;
            case R.id.btn_unreg:
                startActivity(new Intent(this, StudentCalendarActivity.class)
                        .putExtra("pk_person", me).putExtra("pkname", SharedPreferencesUtil.getUserName(this)));
                break;
            case R.id.img_role:
                startActivity(new Intent(this, GroupActivity.class).putExtra("pk_chatroom", pk_chatroom)
                        .putExtra("pk_group", 0).putExtra("quanxian", memberRole >= 3));
                break;
            case R.id.btn_pic:
                Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*");
                pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                startActivityForResult(pick, REQUEST_GALLERY);
                break;
            case R.id.btn_camera:
                // No output URI is given, so the camera returns only a small Bitmap in the "data"
                // extra, which onActivityResult compresses.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                break;
            case R.id.btn_notice:
                // Opens the notice only when it has text and is hidden. Otherwise it hides it.
                linearNotice.setVisibility(tvNoticetitle.length() > 0 && linearNotice.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
                break;
            case R.id.notice_read:
                linearNotice.setVisibility(View.GONE);
                // Clears the "新" mark set by showMessageData.
                tagYuandian.setText("");
                break;
            case R.id.btn_survey:
                startActivityForResult(new Intent(this, PostsurveyActivity.class), REQUEST_SURVEY);
                break;
            default:
                break;
        }
    }

    /** Shows the tools row or the emoji row under the input; the same button again hides it. */
    private void togglePanel(View panel) {
        // The panel closes only when the outer bar and this same panel are both showing. For
        // example, with tools open, pressing emoji gives open = false, so tools hide, emoji shows
        // and the bar stays.
        boolean open = lineartools.getVisibility() == View.VISIBLE && panel.getVisibility() == View.VISIBLE;
        linerTool.setVisibility(View.GONE);
        Container.setVisibility(View.GONE);
        panel.setVisibility(open ? View.GONE : View.VISIBLE);
        lineartools.setVisibility(open ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the RESULT_OK test because PostsurveyActivity answers with RESULT_SURVEY.
        // A missing "pkids" extra is sent as 0.
        if (requestCode == REQUEST_SURVEY && resultCode == RESULT_SURVEY && data != null) {
            presenter.sendSurveyMessageData(System.currentTimeMillis(), data.getStringExtra("names"),
                    data.getIntExtra("pkids", 0), pk_chatroom);
            refreshSoon();
            return;
        }
        // A cancelled or empty answer from the gallery or camera sends nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        lineartools.setVisibility(View.GONE);
        Uri uri = data.getData();
        if (requestCode == REQUEST_GALLERY && uri != null && isVideo(uri)) {
            // A video is sent as its address; one on the device can't be sent.
            if (uri.getScheme() != null && uri.getScheme().startsWith("http")) {
                presenter.sendVideoData(System.currentTimeMillis(), uri.toString(), pk_chatroom);
                refreshSoon();
            } else {
                ToastUtil.showMessage("只能发送网络视频");
            }
            return;
        }
        // File names are unique per millisecond. Picked content is copied byte for byte, so it
        // keeps its own format under the .jpg name.
        File file = new File(getCacheDir(), "chat_" + System.currentTimeMillis() + ".jpg");
        try {
            if (uri != null) {
                // Any failure to open or copy is caught below, and then nothing is sent.
                try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } else {
                // There is neither a URI nor a Bitmap, so nothing is sent.
                return;
            }
        } catch (Exception e) {
            ToastUtil.showMessage("发送图片失败");
            return;
        }
        // Sends the single cached file as the current user.
        presenter.sendImageMessage(Collections.singletonList(file), me, pk_chatroom, System.currentTimeMillis());
        refreshSoon();
    }

    private boolean isVideo(Uri uri) {
        String type = getContentResolver().getType(uri);
        String path = uri.toString().toLowerCase();
        return (type != null && type.startsWith("video/")) || path.endsWith(".mp4") || path.endsWith(".m3u8");
    }

    @Override
    public void showLoading() {
        showMask();
    }

    @Override
    public void hideLoading() {
        hideMask();
    }

    @Override
    public void showMessageData(Message result, boolean isCache) {
        // A full load replaces the whole list rather than merging into it.
        adapter.getList().clear();
        adapter.getList().addAll(result.getData());
        adapter.notifyDataSetChanged();
        // Jumps to the newest message. Math.max keeps the position at 0 for an empty list.
        recylerChat.scrollToPosition(Math.max(0, adapter.getItemCount() - 1));
        memberRole = result.getMember_role();
        // Role 3 and up shows both the role entry and the survey entry.
        imgRole.setVisibility(memberRole >= 3 ? View.VISIBLE : View.GONE);
        linearSurvey.setVisibility(memberRole >= 3 ? View.VISIBLE : View.GONE);
        tagUnreg.setText(String.valueOf(result.getUnsigned_times()));
        String notice = result.getNotice();
        tvNoticetitle.setText(notice == null ? "" : notice);
        // A null or empty notice hides the bar and the "新" mark. Otherwise both show.
        linearNotice.setVisibility(notice == null || notice.isEmpty() ? View.GONE : View.VISIBLE);
        tagYuandian.setText(notice == null || notice.isEmpty() ? "" : "新");
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void showErrorToast(String msg) {
        ToastUtil.showMessage(msg);
    }

    @Override
    public void showRefresh() {
    }

    @Override
    public void hideRefresh() {
        // Ends the pull-down animation started by the refresh listener.
        refreshTk.finishRefreshing();
    }

    @Override
    public void showMoreMessage(Message result, boolean isCache) {
        List<Message.DataBean> older = result.getData();
        // An empty older page means history is exhausted, and the list stays unchanged.
        if (older.isEmpty()) {
            ToastUtil.showMessage("没有更多消息了");
            return;
        }
        // Older messages go in front, keeping oldest-first order, and only that range is announced
        // to the adapter.
        adapter.getList().addAll(0, older);
        adapter.notifyItemRangeInserted(0, older.size());
    }

    @Override
    public void showReshreshMessage(Message result, boolean isCache) {
        int from = adapter.getItemCount();
        boolean mine = false;
        for (Message.DataBean m : result.getData()) {
            // Only messages newer than the current last one are appended. newestTime is re-read
            // after each add, so repeats and out-of-order items are skipped. For example, if the
            // last shown is 1000 and the reply holds 900, 1000, 1200, 1100, only 1200 is added.
            if (m.getMessage_time() > newestTime()) {
                adapter.getList().add(m);
                if (m.getPk_author() != me) {
                    unread++;
                } else {
                    mine = true;
                }
            }
        }
        // With nothing appended, the unread label stays as it was.
        if (adapter.getItemCount() == from) {
            return;
        }
        adapter.notifyItemRangeInserted(from, adapter.getItemCount() - from);
        // Down to the newest when the reader was there already or has just sent something.
        if (mine || layoutManager.findLastVisibleItemPosition() >= from - 1) {
            unread = 0;
            recylerChat.scrollToPosition(adapter.getItemCount() - 1);
        }
        // The label shows the running count and hides at 0.
        tvUnreadcount.setText(unread + "条新消息");
        tvUnreadcount.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }
}
