/*
 * An InputFilter that walks the inserted text by code point. It removes any supplementary code
 * point, any OTHER_SYMBOL character, the zero-width joiner U+200D and the variation selector
 * U+FE0F.
 */
package net.renvonia.haoyixue.ecp.android.helper.edittext;

import android.text.InputFilter;
import android.text.Spanned;

/** Drops emoji (symbols outside the basic plane, pictographs and their joiners) from typed text. */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean dropped = false;
        // The index advances by charCount, so a surrogate pair is judged and kept or dropped as
        // one unit.
        for (int i = start; i < end; ) {
            int c = Character.codePointAt(source, i);
            int type = Character.getType(c);
            // Every code point above U+FFFF is dropped, not only emoji, for example rare CJK
            // ideographs.
            if (Character.isSupplementaryCodePoint(c) || type == Character.OTHER_SYMBOL
                    || c == 0x200D || c == 0xFE0F) {
                dropped = true;
            } else {
                kept.appendCodePoint(c);
            }
            i += Character.charCount(c);
        }
        return dropped ? kept.toString() : null;
    }
}
