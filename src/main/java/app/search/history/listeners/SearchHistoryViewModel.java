package app.search.history.listeners;

import app.domain.usecase.GetSearchHistoryUseCase;

import j.p.u;

import n.p.c.h_2;

/**
 * Holds the use case the factory passes in. It has no other state.
 */
public final class SearchHistoryViewModel extends u {

    public final GetSearchHistoryUseCase useCase;

    public SearchHistoryViewModel(GetSearchHistoryUseCase getSearchHistoryUseCase) {

        // The argument name is passed with the value to h_2.e.
        h_2.e(getSearchHistoryUseCase, "getSearchHistoryUseCase");

        this.useCase = getSearchHistoryUseCase;
    }
}
