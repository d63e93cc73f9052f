/*
 * Resolves the SearchHistoryViewModel kept in a SearchHistoryFragment's own ViewModelStore, so the
 * screen gets the same model across configuration changes.
 */
package app.search.history.listeners;

import ajl.com.bible.ui.searchhistory.SearchHistoryFragment;

import app.bible.ui.extensions.ViewModelExtensions;
import app.bible.ui.viewmodel.ViewModelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily obtains the search history screen's view model, scoped to the screen.
 */
public final class SearchHistoryOwner extends Lambda<SearchHistoryViewModel> implements Function0<SearchHistoryViewModel> {
    public final SearchHistoryFragment host;

    public SearchHistoryOwner(SearchHistoryFragment searchHistoryFragment) {
        super(0);
        this.host = searchHistoryFragment;
    }

    @Override
    public SearchHistoryViewModel invoke() {
        // A new provider and factory are made per call, but SearchHistoryViewModelFactory, given
        // this owner, is asked to build a model only while the fragment's store lacks one.
        return ViewModelExtensions.viewModelProvider(this.host, new ViewModelFactory<>(new SearchHistoryViewModelFactory(this)))
                .get(SearchHistoryViewModel.class);
    }
}
