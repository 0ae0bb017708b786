package net.renvonia.haoyixue.ecp.android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.utils.Utils;

/**
 * One module of the home page: a header with its title, the unread badge and a "more" link, above
 * the module's list (added by the caller as the next child).
 */
public class HomeDynamicModuleLayout extends LinearLayout implements View.OnClickListener {

    public interface MoreClickListener {
        void moreClickEvent(String type, long refId, String title, String ref1);
    }

    private final TextView titleView;
    private final TextView badge;
    private String action;
    private String title;
    private long refId;
    private String ref1;
    private MoreClickListener moreClickListener;

    public HomeDynamicModuleLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        View header = LayoutInflater.from(context).inflate(R.layout.layout_home_module_header, this, false);
        addView(header);
        titleView = (TextView) header.findViewById(R.id.module_title);
        badge = (TextView) header.findViewById(R.id.module_badge);
        header.findViewById(R.id.module_more).setOnClickListener(this);
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }

    public void setRefId(long refId) {
        this.refId = refId;
    }

    public void setRef1(String ref1) {
        this.ref1 = ref1;
    }

    public void setMoreClickListener(MoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    /** Shows (true) or hides the unread badge. */
    public void setIcon(boolean show) {
        badge.setVisibility(show ? VISIBLE : GONE);
    }

    /** The badge's size in dp: 15 with a count, 12 for a plain dot. */
    public void setlimit(int width, int height) {
        Utils.setWidth(badge, width);
        Utils.setHeight(badge, height);
    }

    /** The number on the badge; 0 leaves a plain dot. */
    public void setCount(int count) {
        badge.setText(count > 0 ? String.valueOf(count) : "");
    }

    @Override
    public void onClick(View v) {
        if (moreClickListener != null) {
            moreClickListener.moreClickEvent(action, refId, title, ref1);
        }
    }
}
