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
    public final kotlin.jvm.internal.Ref.IntRef selection;

    public FolderFilterListener(BookmarkListFragment bookmarkListFragment, List folders, kotlin.jvm.internal.Ref.IntRef selection) {
        this.fragment = bookmarkListFragment;
        this.folders = folders;
        this.selection = selection;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object value = BookmarkListFragment.accessBookmarkViewModel(this.fragment).bookmarks.getValue();
        // a value that was never set reads as null, and is taken as no bookmarks
        Iterable bookmarks = value == null ? kotlin.collections.CollectionsKt.emptyList() : (Iterable) value;
        ArrayList filtered = new ArrayList<>();
        for (Object item : bookmarks) {
            // selection.element must be a valid index into folders, or get throws; the folder is looked
            // up again for every bookmark.
            if (kotlin.jvm.internal.Intrinsics.areEqual(((BookmarkDisplayEntity) item).getFolderName(),
                    ((BookmarkFolderEntity) this.folders.get(this.selection.element)).getFoldername())) {
                filtered.add(item);
            }
        }
        // The adapter gets a new list, so the view model's bookmarks stay unfiltered.
        BookmarkListFragment.accessBookmarkAdapter(this.fragment).updateBookmarks(filtered);
        dialog.dismiss();
    }
}
