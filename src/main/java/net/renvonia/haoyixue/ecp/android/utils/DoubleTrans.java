package net.renvonia.haoyixue.ecp.android.utils;

/** A score as text: whole numbers without ".0". */
public class DoubleTrans {

    public static String doubleTrans(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
