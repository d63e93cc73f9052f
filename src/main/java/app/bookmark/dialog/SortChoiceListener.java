/*
 * Saves the clicked list index in the fragment's sortOption and leaves the dialog open;
 * SortApplyListener later maps options 0 to 3 onto sort types 1 to 4.
 */
package app.bookmark.dialog;

import ajl.com.bible.ui.bookmark.BookmarkListFragment;

import android.content.DialogInterface;

public final class SortChoiceListener implements DialogInterface.OnClickListener {
    public final BookmarkListFragment fragment;

    public SortChoiceListener(BookmarkListFragment bookmarkListFragment) {
        this.fragment = bookmarkListFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.sortOption = which;
    }
}
