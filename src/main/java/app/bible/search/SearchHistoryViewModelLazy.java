package app.bible.search;

import ajl.com.bible.ui.home.HomeActivity;

import androidx.lifecycle.ViewModelProvider;

import app.bible.ui.viewmodel.ViewModelFactory;
import app.search.history.listeners.SearchHistoryViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily obtains home's search history view model (the recent searches), scoped to home.
 */
public final class SearchHistoryViewModelLazy extends Lambda<SearchHistoryViewModel> implements Function0<SearchHistoryViewModel> {
    public final HomeActivity this$0;

    public SearchHistoryViewModelLazy(HomeActivity homeActivity) {
        super(0);
        this.this$0 = homeActivity;
    }

    @Override
    public SearchHistoryViewModel invoke() {
        return new ViewModelProvider(this.this$0, new ViewModelFactory<>(new SearchViewModelProvider(this))).get(SearchHistoryViewModel.class);
    }
}
