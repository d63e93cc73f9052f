package app.ui.notes;

/**
 * Builds a new NoteViewModel from the folders fragment's note use case on each call.
 */
public final class FoldersViewModelProvider extends kotlin.jvm.internal.Lambda<NoteViewModel> implements kotlin.jvm.functions.Function0<NoteViewModel> {
    public final FoldersFragmentOwner owner;

    @Override
    public final NoteViewModel invoke() {
        return new NoteViewModel(this.owner.fragment.noteUseCase);
    }


    public FoldersViewModelProvider(FoldersFragmentOwner owner) {
        super(0);
        this.owner = owner;
    }
}
