/*
 * Passes the book captured at bind time to the adapter's click callback when its card is tapped;
 * the view argument is ignored.
 */
package app.ui.books;

import ajl.com.domain.entities.BookDisplayEntity;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class BookClickListener implements View.OnClickListener {
    public final Function1 listener;
    public final BookDisplayEntity book;

    public BookClickListener(Function1 listener, BookDisplayEntity book) {
        this.listener = listener;
        this.book = book;
    }

    @Override
    public final void onClick(View view) {
        this.listener.invoke(this.book);
    }
}
