/*
 * Function0 that gets home's SearchHistoryViewModel through a ViewModelProvider owned by the
 * activity. The creator is a SearchHistoryViewModelProvider wrapped in a ViewModelFactory.
 */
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
    public final HomeActivity activity;

    public SearchHistoryViewModelLazy(HomeActivity homeActivity) {
        super(0);
        this.activity = homeActivity;
    }

    @Override
    public SearchHistoryViewModel invoke() {
        // ViewModelProvider keeps the model in the activity's ViewModelStore. The factory is asked
        // to create one only when the store has none for this class, and later calls return the
        // stored instance.
        return new ViewModelProvider(this.activity, new ViewModelFactory<>(new SearchHistoryViewModelProvider(this))).get(SearchHistoryViewModel.class);
    }
}
