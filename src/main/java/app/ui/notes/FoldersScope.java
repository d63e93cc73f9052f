/*
 * On invoke, asks a provider scoped to the note folders fragment for NoteViewModel, backed by a
 * ViewModelFactory around a FoldersViewModelProvider that receives this scope. NotesScope requests
 * the same class, but from the notes fragment's own provider.
 */
package app.ui.notes;

import ajl.com.bible.ui.note.NoteFoldersListFragment;

import app.bible.ui.extensions.ViewModelExtensions;
import app.bible.ui.viewmodel.ViewModelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily obtains the note folders screen's view model, scoped to the screen.
 */
public final class FoldersScope extends Lambda<NoteViewModel> implements Function0<NoteViewModel> {
    public final NoteFoldersListFragment fragment;

    public FoldersScope(NoteFoldersListFragment fragment) {
        // Arity 0, for Function0.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public NoteViewModel invoke() {
        return ViewModelExtensions.viewModelProvider(this.fragment, new ViewModelFactory<>(new FoldersViewModelProvider(this)))
                .get(NoteViewModel.class);
    }
}
