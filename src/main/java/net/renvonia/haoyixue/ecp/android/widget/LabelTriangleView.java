package net.renvonia.haoyixue.ecp.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** A corner label: a coloured triangle with short text, one character per line ("\n"). */
public class LabelTriangleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = 0xFFFB8C00;
    private String text = "";

    public LabelTriangleView(Context context) {
        this(context, null);
    }

    public LabelTriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        setContentDescription(this.text);
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setBackgroundColorWithTriangle(int color) {
        this.color = color;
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
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
        String[] lines = text.split("\n");
        float lineHeight = textPaint.getTextSize();
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], w * 3 / 4f, lineHeight * (i + 1), textPaint);
        }
    }
}
