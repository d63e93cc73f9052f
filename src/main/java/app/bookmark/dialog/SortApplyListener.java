/*
 * Dialog confirm handler. It maps the sortOption saved by SortChoiceListener to a sort type and
 * reloads bookmarks for the fragment's current folder. It then observes the resulting LiveData to
 * refresh the adapter and closes the dialog.
 */
package app.bookmark.dialog;

import ajl.com.bible.ui.bookmark.BookmarkListFragment;

import android.content.DialogInterface;

import java.util.List;

public final class SortApplyListener implements DialogInterface.OnClickListener {
    public final BookmarkListFragment fragment;

    public SortApplyListener(BookmarkListFragment bookmarkListFragment) {
        this.fragment = bookmarkListFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BookmarkListViewModel viewModel;
        // the chosen option maps to sort types 1 to 4
        switch (this.fragment.sortOption) {
            case 0:
                viewModel = this.fragment.getBookmarkViewModel();
                // The parameter which is reused to hold the folder id; the dialog button index is
                // never read.
                which = this.fragment.folderId;
                byte sortType = 1;
                viewModel.loadBookmarks(sortType, which);
                break;
            case 1:
                this.fragment.getBookmarkViewModel().loadBookmarks(2, this.fragment.folderId);
                break;
            case 2:
                viewModel = this.fragment.getBookmarkViewModel();
                BookmarkListFragment owner = this.fragment;
                which = 3;
                viewModel.loadBookmarks(which, owner.folderId);
                break;
            case 3:
                // Option 3 maps to sort type 4; any other option value loads nothing, and the
                // observer below attaches to whatever bookmarks LiveData is current.
                this.fragment.getBookmarkViewModel().loadBookmarks(4, this.fragment.folderId);
        }

        // Observing after the load matters, because loadBookmarks replaces the field this observer
        // attaches to.
        this.fragment.getBookmarkViewModel().bookmarks.observe(this.fragment, new androidx.lifecycle.Observer() {
            @Override
            public void onChanged(Object value) {
                List list = (List) value;
                // A null list is replaced by CollectionsKt.emptyList(), so updateBookmarks never gets null.
                BookmarkListFragment.accessBookmarkAdapter(fragment).updateBookmarks(list == null ? kotlin.collections.CollectionsKt.emptyList() : list);
            }
        });
        dialog.dismiss();
    }
}
