/*
 * A vertical section that builds its own title TextView in the constructor and adds it as the
 * first child, so views added later stack below it. setTitle only changes that header's text.
 */
package net.renvonia.haoyixue.ecp.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.renvonia.haoyixue.ecp.android.utils.DensityUtils;

/** A section of the training schedule: a title header above the views added to it. */
public class TraindateModuleLayout extends LinearLayout {

    private final TextView title;

    public TraindateModuleLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        // Twelve dp converted to pixels for this screen's density, then used on all four sides of
        // the title.
        int padding = DensityUtils.dip2px(context, 12);
        title.setPadding(padding, padding, padding, padding);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(16);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
