/*
 * Forwards a tap on a bookmark card to the adapter's callback, passing the bookmark captured when
 * the row was bound.
 */
package app.bookmark.dialog;

import ajl.com.domain.entities.BookmarkDisplayEntity;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class BookmarkItemClickListener implements View.OnClickListener {
    public final BookmarkDisplayEntity entity;
    public final Function1 clickListener;

    /**
     * The holder argument is accepted but not stored.
     */
    public BookmarkItemClickListener(BookmarkItemsAdapter.BookmarkViewHolder holder, BookmarkDisplayEntity bookmarkDisplayEntity, Function1 clickListener) {
        this.entity = bookmarkDisplayEntity;
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(View view) {
        this.clickListener.invoke(this.entity);
    }
}
