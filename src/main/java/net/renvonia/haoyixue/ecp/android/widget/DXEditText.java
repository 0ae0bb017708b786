package net.renvonia.haoyixue.ecp.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The app's text field. */
public class DXEditText extends EditText {

    public DXEditText(Context context) {
        super(context);
    }

    public DXEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DXEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
