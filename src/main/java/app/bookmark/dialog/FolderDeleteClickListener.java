/*
 * Tap handler for a folder row's delete icon. It passes the folder bound to the row, plus the
 * row's position, to an optional OnDeleteClickListener.
 */
package app.bookmark.dialog;

import ajl.com.domain.entities.BookmarkFolderDisplayEntity;

import android.view.View;

public final class FolderDeleteClickListener implements View.OnClickListener {
    public final BookmarkFoldersAdapter.FolderViewHolder holder;
    public final BookmarkFoldersAdapter.OnDeleteClickListener deleteListener;
    public final BookmarkFolderDisplayEntity folder;

    public FolderDeleteClickListener(BookmarkFoldersAdapter.FolderViewHolder holder, BookmarkFoldersAdapter.OnDeleteClickListener onDeleteClickListener, BookmarkFolderDisplayEntity bookmarkFolderDisplayEntity) {
        this.holder = holder;
        this.deleteListener = onDeleteClickListener;
        this.folder = bookmarkFolderDisplayEntity;
    }

    @Override
    public final void onClick(View view) {
        BookmarkFoldersAdapter.OnDeleteClickListener onDeleteClickListener = this.deleteListener;
        // Without a listener the tap is ignored.
        if (onDeleteClickListener != null) {
            // The position comes from the holder at tap time, so it reflects moves since binding
            // and can be RecyclerView.NO_POSITION (-1) during removal.
            onDeleteClickListener.onDelete(this.folder, this.holder.getAdapterPosition());
        }
    }
}
