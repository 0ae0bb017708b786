/*
 * An InputFilter for EditText that removes every whitespace character from each run of newly typed
 * or pasted text.
 */
package net.renvonia.haoyixue.ecp.android.helper.edittext;

import android.text.InputFilter;
import android.text.Spanned;

/** Drops blanks (spaces, tabs, line breaks) from typed text. */
public class BlankFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean dropped = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isWhitespace(c)) {
                dropped = true;
            } else {
                kept.append(c);
            }
        }
        // Returning null makes Android keep the typed text as is. Otherwise "a b" is replaced by
        // the plain string "ab", which has no spans.
        return dropped ? kept.toString() : null;
    }
}
