// issue 9 TEMPORARY placeholder of org.geometerplus.android.fbreader.libraryService.BookCollectionShadow (owned by another issue); the integrator deletes stubs/pending-i9.
package org.geometerplus.android.fbreader.libraryService;

public class BookCollectionShadow {
    public org.geometerplus.fbreader.book.Book getBookByFile(String path) {
        return null;
    }
}
