package app.ui.notes;

/**
 * Builds a new NoteViewModel from the folders fragment's note use case on each call.
 */
public final class FoldersViewModelProvider extends kotlin.jvm.internal.Lambda<NoteViewModel> implements kotlin.jvm.functions.Function0<NoteViewModel> {
    public final FoldersFragmentOwner $receiver;

    @Override
    public final NoteViewModel invoke() {
        return new NoteViewModel(this.$receiver.this$0.noteUseCase);
    }


    public FoldersViewModelProvider(FoldersFragmentOwner $receiver) {
        super(0);
        this.$receiver = $receiver;
    }
}
