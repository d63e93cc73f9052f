/*
 * On invoke, asks a provider scoped to the notes list fragment for NoteViewModel. The provider is
 * backed by a ViewModelFactory wrapping a NotesViewModelProvider that receives this scope.
 */
package app.ui.notes;

import ajl.com.bible.ui.note.NotesListFragment;

import app.bible.ui.extensions.ViewModelExtensions;
import app.bible.ui.viewmodel.ViewModelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily obtains the notes screen's view model, scoped to the screen.
 */
public final class NotesScope extends Lambda<NoteViewModel> implements Function0<NoteViewModel> {
    public final NotesListFragment fragment;

    public NotesScope(NotesListFragment fragment) {
        // Arity 0, as Function0's invoke takes no arguments.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public NoteViewModel invoke() {
        return ViewModelExtensions.viewModelProvider(this.fragment, new ViewModelFactory<>(new NotesViewModelProvider(this)))
                .get(NoteViewModel.class);
    }
}
