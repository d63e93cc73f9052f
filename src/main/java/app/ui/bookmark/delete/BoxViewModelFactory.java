/*
 * Supplies the view model for the book selection sheet when the sheet's lazy initializer asks for
 * one. It reads booksUseCase from the sheet on each invoke, so onAttach must already have set that
 * field.
 */
package app.ui.bookmark.delete;

import app.ui.books.BooksViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a BooksViewModel over the sheet's booksUseCase field.
 */
public final class BoxViewModelFactory extends Lambda<BooksViewModel> implements Function0<BooksViewModel> {
    public final VerseBoxBottomSheet.BookSheetViewModelInitializer owner;

    public BoxViewModelFactory(VerseBoxBottomSheet.BookSheetViewModelInitializer bookSheetViewModelInitializer) {
        super(0);
        this.owner = bookSheetViewModelInitializer;
    }

    @Override
    public BooksViewModel invoke() {
        return new BooksViewModel(this.owner.sheet.booksUseCase);
    }
}
