/*
 * An InputFilter that removes from the inserted text each char whose Unicode script is HAN.
 */
package net.renvonia.haoyixue.ecp.android.helper.edittext;

import android.text.InputFilter;
import android.text.Spanned;

/** Drops Chinese characters from typed text. */
public class ChineseFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean dropped = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // The check runs per char. A Han character above U+FFFF arrives as two surrogates
            // whose script is UNKNOWN, so it passes through.
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                dropped = true;
            } else {
                kept.append(c);
            }
        }
        return dropped ? kept.toString() : null;
    }
}
