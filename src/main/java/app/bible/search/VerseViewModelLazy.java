/*
 * Resolves the VerseViewModel held in the activity's ViewModelStore. On the first call, the
 * provider has ViewModelFactory run VerseViewModelProvider, which builds the model from the
 * activity's verseUseCase.
 */
package app.bible.search;

import ajl.com.bible.ui.home.HomeActivity;

import androidx.lifecycle.ViewModelProvider;

import app.bible.ui.verse.sheet.VerseViewModel;
import app.bible.ui.viewmodel.ViewModelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily obtains home's verse search view model, scoped to home.
 */
public final class VerseViewModelLazy extends Lambda<VerseViewModel> implements Function0<VerseViewModel> {
    public final HomeActivity activity;

    public VerseViewModelLazy(HomeActivity homeActivity) {
        super(0);
        this.activity = homeActivity;
    }

    @Override
    public VerseViewModel invoke() {
        // Each call makes a new provider and factory, yet repeated calls return the same stored
        // instance.
        return new ViewModelProvider(this.activity, new ViewModelFactory<>(new VerseViewModelProvider(this))).get(VerseViewModel.class);
    }
}
