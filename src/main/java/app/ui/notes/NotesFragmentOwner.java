package app.ui.notes;

import ajl.com.bible.ui.note.NotesListFragment;

import app.bible.ui.extensions.ViewModelExtensions;
import app.bible.ui.viewmodel.ViewModelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily obtains the notes screen's view model, scoped to the screen.
 */
public final class NotesFragmentOwner extends Lambda<NoteViewModel> implements Function0<NoteViewModel> {
    public final NotesListFragment this$0;

    public NotesFragmentOwner(NotesListFragment fragment) {
        super(0);
        this.this$0 = fragment;
    }

    @Override
    public NoteViewModel invoke() {
        return ViewModelExtensions.viewModelProvider(this.this$0, new ViewModelFactory<>(new NotesViewModelProvider(this)))
                .get(NoteViewModel.class);
    }
}
