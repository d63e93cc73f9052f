/*
 * A function with no arguments that builds a new SearchHistoryViewModel on each invoke. It takes
 * the use case from its owner's host at call time.
 */
package app.search.history.listeners;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SearchHistoryViewModelFactory extends Lambda<SearchHistoryViewModel> implements Function0<SearchHistoryViewModel> {

    public final SearchHistoryOwner owner;

    public SearchHistoryViewModelFactory(SearchHistoryOwner owner) {
        // The arity 0 passed to Lambda matches Function0's invoke, which takes no arguments.
        super(0);
        this.owner = owner;
    }

    @Override
    public SearchHistoryViewModel invoke() {
        return new SearchHistoryViewModel(
                owner.host.getSearchHistoryUseCase
        );
    }
}
