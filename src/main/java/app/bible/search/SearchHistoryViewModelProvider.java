/*
 * Builds a new SearchHistoryViewModel whenever it is invoked, handing it the searchHistoryUseCase
 * of the activity its owner holds.
 */
package app.bible.search;

import app.search.history.listeners.SearchHistoryViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchHistoryViewModelProvider extends Lambda<SearchHistoryViewModel> implements Function0<SearchHistoryViewModel> {
    public final SearchHistoryViewModelLazy owner;

    public SearchHistoryViewModelProvider(SearchHistoryViewModelLazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final SearchHistoryViewModel invoke() {
        // The use case is read at call time, so the activity's field must already be set by the
        // first call.
        return new SearchHistoryViewModel(this.owner.activity.searchHistoryUseCase);
    }
}
