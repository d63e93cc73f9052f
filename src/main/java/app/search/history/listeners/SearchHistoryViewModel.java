/*
 * A ViewModel that holds the search history use case it is constructed with. The constructor
 * rejects a null use case before the field is set.
 */
package app.search.history.listeners;

import app.domain.usecase.GetSearchHistoryUseCase;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SearchHistoryViewModel extends ViewModel {

    public final GetSearchHistoryUseCase useCase;

    public SearchHistoryViewModel(GetSearchHistoryUseCase getSearchHistoryUseCase) {

        // The argument name is passed with the value to Intrinsics.checkNotNullParameter.
        Intrinsics.checkNotNullParameter(getSearchHistoryUseCase, "getSearchHistoryUseCase");

        // The field is final, so every call on this ViewModel uses this same use case.
        this.useCase = getSearchHistoryUseCase;
    }
}
