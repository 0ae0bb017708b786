/*
 * Decodes a string character by character, copying ordinary characters and turning each valid
 * percent escape into one char.
 */
package net.renvonia.haoyixue.ecp.android.utils;

/** The inverse of JavaScript's escape(): "%XX" and "%uXXXX" back to their characters. */
public class EscapeUtils {

    public static String unescape(String src) {
        StringBuilder out = new StringBuilder(src.length());
        int i = 0;
        while (i < src.length()) {
            char c = src.charAt(i);
            // The "%u" form needs six characters (% u and four hex digits). The length check runs
            // before charAt, so a short tail never reads past the end.
            if (c == '%' && i + 6 <= src.length() && src.charAt(i + 1) == 'u') {
                out.append((char) Integer.parseInt(src.substring(i + 2, i + 6), 16));
                i += 6;
            } else if (c == '%' && i + 3 <= src.length() && src.charAt(i + 1) != 'u') {
                out.append((char) Integer.parseInt(src.substring(i + 1, i + 3), 16));
                i += 3;
            } else {
                out.append(c);
                i++;
            }
        }
        return out.toString();
    }
}
