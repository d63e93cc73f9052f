/*
 * Resolves the VerseViewModel kept in a VerseFragment's own ViewModelStore, so each page has its
 * own model and keeps it across configuration changes.
 */
package app.bible.ui.verse.sheet;

import ajl.com.bible.ui.verse.VerseFragment;

import app.bible.ui.extensions.ViewModelExtensions;
import app.bible.ui.viewmodel.ViewModelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily obtains a verse page's view model, scoped to the page.
 */
public final class ViewModelInitializer extends Lambda<VerseViewModel> implements Function0<VerseViewModel> {
    public final VerseFragment fragment;

    public ViewModelInitializer(VerseFragment verseFragment) {
        super(0);
        this.fragment = verseFragment;
    }

    @Override
    public VerseViewModel invoke() {
        // The factory chain, ViewModelFactory wrapping a VerseViewModelFactory that receives this
        // initializer, runs only when the fragment's store holds no VerseViewModel yet.
        return ViewModelExtensions.viewModelProvider(this.fragment, new ViewModelFactory<>(new VerseViewModelFactory(this)))
                .get(VerseViewModel.class);
    }
}
