// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.widget.LabelTriangleView (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LabelTriangleView extends TextView {
    public LabelTriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackgroundColorWithTriangle(int color) {
        setBackgroundColor(color);
    }
}
