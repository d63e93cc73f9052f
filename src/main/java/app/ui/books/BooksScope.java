/*
 * On invoke, asks a provider scoped to the books fragment for BooksViewModel. The provider is
 * handed a ViewModelFactory wrapping a BooksViewModelInitializer that is given this scope object.
 */
package app.ui.books;

import ajl.com.bible.ui.books.BooksFragment;

import app.bible.ui.extensions.ViewModelExtensions;
import app.bible.ui.viewmodel.ViewModelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily obtains the books screen's view model, scoped to the screen.
 */
public final class BooksScope extends Lambda<BooksViewModel> implements Function0<BooksViewModel> {
    public final BooksFragment fragment;

    public BooksScope(BooksFragment fragment) {
        // Arity 0, as Function0's invoke takes no arguments.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public BooksViewModel invoke() {
        return ViewModelExtensions.viewModelProvider(this.fragment, new ViewModelFactory<>(new BooksViewModelInitializer(this)))
                .get(BooksViewModel.class);
    }
}
