package app.bible.search;

import app.search.history.listeners.SearchHistoryViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchViewModelProvider extends Lambda<SearchHistoryViewModel> implements Function0<SearchHistoryViewModel> {
    public final SearchHistoryViewModelLazy owner;

    public SearchViewModelProvider(SearchHistoryViewModelLazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final SearchHistoryViewModel invoke() {
        return new SearchHistoryViewModel(this.owner.this$0.searchHistoryUseCase);
    }
}
