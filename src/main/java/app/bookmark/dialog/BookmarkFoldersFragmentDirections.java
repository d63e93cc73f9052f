/*
 * Empty type passed to ActionBookmarkFolderToBookmarkItem's constructor, which does not read it.
 */
package app.bookmark.dialog;

public class BookmarkFoldersFragmentDirections {
}
