/*
 * Click handler for the confirming button of a bookmark delete dialog. It keeps the fragment,
 * delete use case, bookmark and list position captured when the dialog was built. On click it
 * closes the dialog and passes all four to BookmarkListFragment.deleteBookmark.
 */
package app.bookmark.dialog;

import ajl.com.bible.ui.bookmark.BookmarkListFragment;
import ajl.com.domain.entities.BookmarkDisplayEntity;

import android.content.DialogInterface;

import app.main.domain.usecase.DeleteBookmarkUseCase;

public final class BookmarkDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final BookmarkListFragment fragment;
    public final DeleteBookmarkUseCase deleteUseCase;
    public final BookmarkDisplayEntity bookmark;
    public final int position;

    public BookmarkDeleteConfirmListener(BookmarkListFragment bookmarkListFragment, DeleteBookmarkUseCase deleteBookmarkUseCase, BookmarkDisplayEntity bookmarkDisplayEntity, int position) {
        this.fragment = bookmarkListFragment;
        this.deleteUseCase = deleteBookmarkUseCase;
        this.bookmark = bookmarkDisplayEntity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Dismissal comes first, and the index of the pressed button is ignored.
        dialogInterface.dismiss();
        BookmarkListFragment.deleteBookmark(this.fragment, this.deleteUseCase, this.bookmark, this.position);
    }
}
