/*
 * A dialog handler that reloads bookmarks for the fragment's current folder with sort type 1. It
 * then observes the new LiveData, passing each list to the fragment's bookmark adapter, and closes
 * the dialog.
 */
package app.bookmark.dialog;

import ajl.com.bible.ui.bookmark.BookmarkListFragment;

import android.content.DialogInterface;

import java.util.List;

public final class BookmarkLoadListener implements DialogInterface.OnClickListener {
    public final BookmarkListFragment fragment;

    public BookmarkLoadListener(BookmarkListFragment bookmarkListFragment) {
        this.fragment = bookmarkListFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BookmarkListFragment.accessBookmarkViewModel(this.fragment).loadBookmarks(1, this.fragment.folderId);
        // Must come after loadBookmarks, which replaces the bookmarks field; observing first would
        // watch the old LiveData. Each click adds one more lifecycle-bound observer.
        this.fragment.getBookmarkViewModel().bookmarks.observe(this.fragment, new androidx.lifecycle.Observer() {
            @Override
            public void onChanged(Object value) {
                List list = (List) value;
                // A null list is sent as an empty list, so the adapter never gets null.
                BookmarkListFragment.accessBookmarkAdapter(fragment).updateBookmarks(list == null ? kotlin.collections.CollectionsKt.emptyList() : list);
            }
        });
        dialog.dismiss();
    }
}
