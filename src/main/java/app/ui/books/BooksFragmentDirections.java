/*
 * Empty type passed to ActionBookToChapters's constructor, which does not read it.
 */
package app.ui.books;

public class BooksFragmentDirections {
}
