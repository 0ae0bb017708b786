// Stand-in for FBReader's book (FBReader is not served by any registry): the book's file.
package org.geometerplus.fbreader.book;

public class Book {

    private final String path;

    public Book(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
