/*
 * When invoked, asks a provider scoped to the host search list fragment for the VerseViewModel.
 * The provider is backed by a ViewModelFactory that wraps a SearchListViewModelFactory pointing
 * back to this owner.
 */
package app.search.list;

import ajl.com.bible.ui.searchhistory.ui.searchlist.SearchListFragment;

import app.bible.ui.extensions.ViewModelExtensions;
import app.bible.ui.verse.sheet.VerseViewModel;
import app.bible.ui.viewmodel.ViewModelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily obtains the search list screen's verse view model, scoped to the screen.
 */
public final class SearchListOwner extends Lambda<VerseViewModel> implements Function0<VerseViewModel> {
    public final SearchListFragment host;

    public SearchListOwner(SearchListFragment searchListFragment) {
        // Arity 0, matching Function0's invoke, which takes no arguments.
        super(0);
        this.host = searchListFragment;
    }

    @Override
    public VerseViewModel invoke() {
        return ViewModelExtensions.viewModelProvider(this.host, new ViewModelFactory<>(new SearchListViewModelFactory(this)))
                .get(VerseViewModel.class);
    }
}
