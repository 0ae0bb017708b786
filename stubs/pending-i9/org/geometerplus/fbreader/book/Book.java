// issue 9 TEMPORARY placeholder of org.geometerplus.fbreader.book.Book (owned by another issue); the integrator deletes stubs/pending-i9.
package org.geometerplus.fbreader.book;

public class Book {
}
