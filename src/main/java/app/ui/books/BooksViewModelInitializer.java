package app.ui.books;

import n.p.c.i_2;

/**
 * Builds a new BooksViewModel from the owner's booksUseCase each time invoke runs.
 */
public final class BooksViewModelInitializer extends i_2 implements n.p.b.a<BooksViewModel> {
    public final BooksScope owner;

    @Override
    public BooksViewModel invoke() {
        return new BooksViewModel(this.owner.this$0.booksUseCase);
    }

    public BooksViewModelInitializer(BooksScope booksScope) {
        super(0);
        this.owner = booksScope;
    }
}
