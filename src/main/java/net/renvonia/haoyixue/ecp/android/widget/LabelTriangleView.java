/*
 * A TextView that first fills the triangle above its top-left to bottom-right diagonal with a
 * settable colour, then draws its small white text anchored to the top-right corner, where that
 * triangle is widest.
 */
package net.renvonia.haoyixue.ecp.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** A corner label: a coloured triangle with short text, one character per line ("\n"). */
public class LabelTriangleView extends TextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Opaque orange in ARGB is used until setBackgroundColorWithTriangle is called.
     */
    private int color = 0xFFFB8C00;

    public LabelTriangleView(Context context) {
        this(context, null);
    }

    public LabelTriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        // Top-right gravity keeps the short text in the coloured corner.
        setGravity(Gravity.TOP | Gravity.RIGHT);
        // These padding values are raw pixels, not dp, so the gap shrinks on denser screens.
        setPadding(0, 2, 4, 0);
        // A multiplier below 1 tightens lines so the stacked one-character lines stay within the
        // triangle.
        setLineSpacing(0, 0.9f);
    }

    public void setText(String text) {
        super.setText(text);
    }

    public void setBackgroundColorWithTriangle(int color) {
        this.color = color;
        // invalidate schedules a redraw so the new colour appears.
        invalidate();
    }

    public int getTriangleColor() {
        return color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        paint.setColor(color);
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        // The points run top-left, top-right, bottom-right, and close() adds the diagonal back to
        // the start.
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
        // super.onDraw runs after the fill so the text is painted over the triangle.
        super.onDraw(canvas);
    }
}
