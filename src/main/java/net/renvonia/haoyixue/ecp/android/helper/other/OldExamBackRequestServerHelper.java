package net.renvonia.haoyixue.ecp.android.helper.other;

/**
 * Sends exam results that an old version of the app kept on the phone. This version keeps none
 * (no old-version cache exists in it), so there is nothing to send.
 */
public class OldExamBackRequestServerHelper {

    public static void requestServerByCourse() {
    }
}
