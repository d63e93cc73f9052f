package app.search.history.listeners;

import n.p.b.a;

import n.p.c.i_2;

/**
 * Each invoke builds a new view model.
 */
public final class SearchHistoryViewModelFactory extends i_2 implements a<SearchHistoryViewModel> {

    public final SearchHistoryOwner owner;

    public SearchHistoryViewModelFactory(SearchHistoryOwner owner) {
        super(0);
        this.owner = owner;
    }

    /**
     * owner.host is read here on every call, not when the factory is created.
     */
    @Override
    public SearchHistoryViewModel invoke() {
        return new SearchHistoryViewModel(
                owner.host.getSearchHistoryUseCase
        );
    }
}
