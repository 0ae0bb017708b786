/*
 * Extends EditText so a listener can be told when the text becomes empty. The first call to the
 * setter installs a single TextWatcher, and that watcher reads the current listener field on each
 * change.
 */
package net.renvonia.haoyixue.ecp.android.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/** The app's text field. */
public class DXEditText extends EditText {

    /** Told when the user has emptied the box. */
    public interface ClearTextHasDone {
        void clearHasDone(EditText editText);
    }

    private ClearTextHasDone clearTextHasDone;
    /**
     * This guard keeps repeated setter calls from adding more watchers. Without it, one clearing
     * would fire the listener once per call.
     */
    private boolean watching;

    public void setClearTextHasDone(ClearTextHasDone clearTextHasDone) {
        this.clearTextHasDone = clearTextHasDone;
        if (!watching) {
            watching = true;
            addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // This fires only when the text goes from non-empty to empty. Deleting the
                    // last character gives before 1 and length 0; setting "" on an already empty
                    // box gives before 0, so it does not fire.
                    if (s.length() == 0 && before > 0 && DXEditText.this.clearTextHasDone != null) {
                        // A listener set to null later leaves the watcher in place, but it then
                        // does nothing.
                        DXEditText.this.clearTextHasDone.clearHasDone(DXEditText.this);
                    }
                }
                @Override public void afterTextChanged(Editable s) { }
            });
        }
    }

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
