package net.renvonia.haoyixue.ecp.android.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/** The text fields of the discussion forms; a plain edit text. */
public class SmartEditText extends AppCompatEditText {

    public SmartEditText(Context context) {
        super(context);
    }

    public SmartEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
