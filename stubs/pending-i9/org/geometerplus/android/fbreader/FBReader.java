// issue 9 TEMPORARY placeholder of org.geometerplus.android.fbreader.FBReader (owned by another issue); the integrator deletes stubs/pending-i9.
package org.geometerplus.android.fbreader;

import android.app.Activity;

public class FBReader {
    public static void openBook(Activity activity, org.geometerplus.fbreader.book.Book book, Object bookmark) {
    }
}
