package app.bookmark.dialog;

import ajl.com.bible.ui.bookmark.BookmarkListFragment;
import ajl.com.data.entity.BookmarkFolderEntity;
import ajl.com.domain.entities.BookmarkDisplayEntity;

import android.content.DialogInterface;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

public final class FolderFilterListener implements DialogInterface.OnClickListener {
    public final BookmarkListFragment fragment;
    public final List folders;
    public final n.p.c.n_2 selection;

    public FolderFilterListener(BookmarkListFragment bookmarkListFragment, List list, n.p.c.n_2 selection) {
        this.fragment = bookmarkListFragment;
        this.folders = list;
        this.selection = selection;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object value = BookmarkListFragment.accessBookmarkViewModel(this.fragment).bookmarks.d;
        // a value that was never set reads as null
        if (value == LiveData.j_4) {
            value = null;
        }
        Iterable bookmarks = (Iterable) value;
        ArrayList filtered = new ArrayList<>();
        for (Object item : bookmarks) {
            // selection.e must be a valid index into folders, or get throws; the folder is looked
            // up again for every bookmark.
            if (k.d.c.y.h_2.u(((BookmarkDisplayEntity) item).getFolderName(),
                    ((BookmarkFolderEntity) this.folders.get(this.selection.e)).getFoldername(), false, 2)) {
                filtered.add(item);
            }
        }
        // The adapter gets a new list, so the view model's bookmarks stay unfiltered.
        BookmarkListFragment.accessBookmarkAdapter(this.fragment).updateBookmarks(filtered);
        dialog.dismiss();
    }
}
