/*
 * Holds the books use case and two LiveData holders, books and bookmarks, both of the same list
 * type. The constructor creates them without a value, so observers receive nothing until something
 * sets one.
 */
package app.ui.books;

import ajl.com.domain.entities.BookDisplayEntity;

import app.main.domain.usecase.GetBooksUseCase;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BooksViewModel extends ViewModel {
    public MutableLiveData<List<BookDisplayEntity>> books;
    public MutableLiveData<List<BookDisplayEntity>> bookmarks;
    public final GetBooksUseCase useCase;

    public BooksViewModel(GetBooksUseCase getBooksUseCase) {
        super();
        Intrinsics.checkNotNullParameter(getBooksUseCase, "getBooksUseCase");
        this.useCase = getBooksUseCase;
        this.books = new MutableLiveData<>();
        this.bookmarks = new MutableLiveData<>();
    }
}
