package app.ui.notes;

/**
 * Builds a new NoteViewModel from the folders fragment's note use case on each call.
 */
public final class FoldersViewModelProvider extends n.p.c.i_2 implements n.p.b.a<NoteViewModel> {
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
