// issue 9 TEMPORARY placeholder of com.fbreader.common.FBReaderHelper (owned by another issue); the integrator deletes stubs/pending-i9.
package com.fbreader.common;

import android.app.Activity;

public class FBReaderHelper {
    public FBReaderHelper(Activity activity) {
    }

    public void bindToService(Runnable r) {
        r.run();
    }

    public org.geometerplus.android.fbreader.libraryService.BookCollectionShadow getCollection() {
        return new org.geometerplus.android.fbreader.libraryService.BookCollectionShadow();
    }

    public void unBind() {
    }
}
