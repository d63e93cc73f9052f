/*
 * Tap handler for a bookmark row's delete icon. It reports the bookmark captured at bind time,
 * together with the row's position, to an optional listener.
 */
package app.bookmark.dialog;

import ajl.com.domain.entities.BookmarkDisplayEntity;

import android.view.View;

public final class BookmarkItemDeleteClickListener implements View.OnClickListener {
    public final BookmarkItemsAdapter.BookmarkViewHolder holder;
    public final BookmarkItemsAdapter.OnBookmarkDeleteListener deleteListener;
    public final BookmarkDisplayEntity entity;

    public BookmarkItemDeleteClickListener(BookmarkItemsAdapter.BookmarkViewHolder holder, BookmarkItemsAdapter.OnBookmarkDeleteListener onBookmarkDeleteListener, BookmarkDisplayEntity bookmarkDisplayEntity) {
        this.holder = holder;
        this.deleteListener = onBookmarkDeleteListener;
        this.entity = bookmarkDisplayEntity;
    }

    @Override
    public final void onClick(View view) {
        BookmarkItemsAdapter.OnBookmarkDeleteListener onBookmarkDeleteListener = this.deleteListener;
        // With no listener set, the tap does nothing.
        if (onBookmarkDeleteListener != null) {
            // The position is read at tap time, not at bind time. It can be
            // RecyclerView.NO_POSITION (-1), for instance while the row is being removed.
            onBookmarkDeleteListener.onDelete(this.entity, this.holder.getAdapterPosition());
        }
    }
}
