package app.ui.books;

import ajl.com.domain.entities.BookDisplayEntity;

import android.view.View;

import n.p.b.l_2;

/**
 * Forwards a book-card click to the adapter's listener with the book that was captured at bind
 * time.
 */
public final class BookClickListener implements View.OnClickListener {
    public final l_2 listener;
    public final BookDisplayEntity book;

    public BookClickListener(l_2 listener, BookDisplayEntity bookDisplayEntity) {
        this.listener = listener;
        this.book = bookDisplayEntity;
    }

    @Override
    public final void onClick(View view) {
        this.listener.d(this.book);
    }
}
