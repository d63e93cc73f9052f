package app.ui.notes;

/**
 * Builds a new NoteViewModel from the notes fragment's note use case on each call.
 */
public final class NotesViewModelProvider extends kotlin.jvm.internal.Lambda<NoteViewModel> implements kotlin.jvm.functions.Function0<NoteViewModel> {
    public final NotesFragmentOwner $receiver;

    @Override
    public final NoteViewModel invoke() {
        return new NoteViewModel(this.$receiver.this$0.noteUseCase);
    }

    public NotesViewModelProvider(NotesFragmentOwner $receiver) {
        super(0);
        this.$receiver = $receiver;
    }
}
