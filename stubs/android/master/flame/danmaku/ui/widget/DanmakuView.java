// Stand-in for DanmakuFlameMaster's DanmakuView (a renderer, not served by any registry): no scrolling
// animation. It keeps every item added to it (from any thread, as the library allows) and shows each
// one, once started, as a line of text in the item's colour and size, so the screen shows what arrived.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends LinearLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BaseDanmaku> items = new ArrayList<>();
    private DrawHandler.Callback callback;
    private long startedAt = -1;
    private int shown;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        synchronized (items) {
            items.addAll(parser.getDanmakus().items());
        }
        main.post(() -> {
            if (callback != null) callback.prepared();
        });
    }

    public void start() {
        startedAt = SystemClock.uptimeMillis();
        draw();
    }

    public long getCurrentTime() {
        return startedAt < 0 ? 0 : SystemClock.uptimeMillis() - startedAt;
    }

    public void addDanmaku(BaseDanmaku item) {
        synchronized (items) {
            items.add(item);
        }
        main.post(this::draw);
    }

    /** Stops showing items; those still posted are dropped. */
    public void release() {
        startedAt = -1;
        main.removeCallbacksAndMessages(null);
    }

    private void draw() {
        if (startedAt < 0) return;
        List<BaseDanmaku> next;
        synchronized (items) {
            next = new ArrayList<>(items.subList(shown, items.size()));
        }
        for (BaseDanmaku d : next) {
            TextView line = new TextView(getContext());
            line.setText(d.text);
            line.setTextColor(d.textColor);
            line.setTextSize(TypedValue.COMPLEX_UNIT_PX, d.textSize);
            line.setPadding(d.padding, d.padding, d.padding, d.padding);
            addView(line);
            shown++;
            if (callback != null) callback.danmakuShown(d);
        }
    }
}
