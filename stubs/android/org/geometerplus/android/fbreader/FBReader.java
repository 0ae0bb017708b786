// Stand-in for FBReader's reading screen (FBReader is a whole reader program, not served by any registry):
// openBook records the book and opens a plain screen naming its file.
package org.geometerplus.android.fbreader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import org.geometerplus.fbreader.book.Book;

import java.io.File;

public class FBReader extends Activity {

    /** The last book opened. */
    public static Book lastOpened;

    public static void openBook(Activity activity, Book book, Object bookmark) {
        lastOpened = book;
        Intent intent = new Intent(activity, FBReader.class);
        intent.putExtra("book", book == null ? null : book.getPath());
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("book");
        TextView text = new TextView(this);
        text.setText(path == null ? "no book" : new File(path).getName());
        setContentView(text);
    }
}
