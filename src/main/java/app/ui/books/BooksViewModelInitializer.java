/*
 * Lazy factory that creates a BooksViewModel on each invoke from the books use case read off the
 * scope's fragment at that moment.
 */
package app.ui.books;

import kotlin.jvm.internal.Lambda;

public final class BooksViewModelInitializer extends Lambda<BooksViewModel> implements kotlin.jvm.functions.Function0<BooksViewModel> {
    public final BooksScope owner;

    @Override
    public BooksViewModel invoke() {
        return new BooksViewModel(this.owner.fragment.booksUseCase);
    }

    public BooksViewModelInitializer(BooksScope booksScope) {
        super(0);
        this.owner = booksScope;
    }
}
