/*
 * Click handler for a book row. It flips the book's selected flag, then reports the row's current
 * adapter position to the callback.
 */
package app.ui.bookmark.delete;

import ajl.com.domain.entities.BookDisplayEntity;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class BookClickListener implements View.OnClickListener {
    public final BooksSelectAdapter.BookViewHolder holder;
    public final BookDisplayEntity entity;
    public final Function1 listener;

    public BookClickListener(BooksSelectAdapter.BookViewHolder holder, BookDisplayEntity entity, Function1 listener) {
        this.holder = holder;
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        this.entity.setSelected(!this.entity.getSelected());
        // The position is read at click time, so it follows row moves. RecyclerView gives
        // NO_POSITION (-1) when the holder is not bound.
        this.listener.invoke(Integer.valueOf(this.holder.getAdapterPosition()));
    }
}
