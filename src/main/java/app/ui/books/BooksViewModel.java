package app.ui.books;

import ajl.com.domain.entities.BookDisplayEntity;

import app.main.domain.usecase.GetBooksUseCase;

import j.p.o_2;
import j.p.u;

import java.util.List;

import n.p.c.h_2;

/**
 * Holds the books use case plus the books and bookmarks holders. Neither holder is given a value
 * here.
 */
public final class BooksViewModel extends u {
    public o_2<List<BookDisplayEntity>> books;
    public o_2<List<BookDisplayEntity>> bookmarks;
    public final GetBooksUseCase useCase;

    public BooksViewModel(GetBooksUseCase getBooksUseCase) {
        super();
        h_2.e(getBooksUseCase, "getBooksUseCase");
        this.useCase = getBooksUseCase;
        this.books = new o_2<>();
        this.bookmarks = new o_2<>();
    }
}
