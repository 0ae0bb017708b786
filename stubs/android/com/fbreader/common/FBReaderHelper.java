// Stand-in for the FBReader library's helper (FBReader is a whole reader program, not served by any registry):
// binding to its library service runs the task at once; the collection finds a book by its file.
package com.fbreader.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.geometerplus.fbreader.book.Book;

import java.io.File;

public class FBReaderHelper {

    private final Context context;
    private boolean bound;

    public FBReaderHelper(Context context) {
        this.context = context;
    }

    public void bindToService(Runnable onBound) {
        bound = true;
        new Handler(Looper.getMainLooper()).post(onBound);
    }

    public void unBind() {
        bound = false;
    }

    public Collection getCollection() {
        return new Collection();
    }

    /** The library's book collection. */
    public class Collection {
        public Book getBookByFile(String path) {
            return bound && path != null && new File(path).isFile() ? new Book(path) : null;
        }
    }
}
