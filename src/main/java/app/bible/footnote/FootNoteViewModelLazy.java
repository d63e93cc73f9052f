/*
 * Function0 that holds a FootNotesFragment. When invoked, it passes that fragment and a
 * ViewModelFactory around a FootNoteViewModelProvider to ViewModelExtensions.viewModelProvider.
 * From the provider it gets back, it asks for the FootNoteViewModel and returns it.
 */
package app.bible.footnote;

import ajl.com.bible.ui.footnote.FootNotesFragment;

import app.bible.ui.extensions.ViewModelExtensions;
import app.bible.ui.viewmodel.ViewModelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily obtains the footnotes screen's view model, scoped to the screen.
 */
public final class FootNoteViewModelLazy extends Lambda<FootNoteViewModel> implements Function0<FootNoteViewModel> {
    public final FootNotesFragment fragment;

    public FootNoteViewModelLazy(FootNotesFragment footNotesFragment) {
        super(0);
        this.fragment = footNotesFragment;
    }

    @Override
    public FootNoteViewModel invoke() {
        return ViewModelExtensions.viewModelProvider(this.fragment, new ViewModelFactory<>(new FootNoteViewModelProvider(this)))
                .get(FootNoteViewModel.class);
    }
}
