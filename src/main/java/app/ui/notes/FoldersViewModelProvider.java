/*
 * A Kotlin Function0 that builds a NoteViewModel from the NoteUseCase of the fragment held by its
 * FoldersScope. Each invoke returns a new instance.
 */
package app.ui.notes;

public final class FoldersViewModelProvider extends kotlin.jvm.internal.Lambda<NoteViewModel> implements kotlin.jvm.functions.Function0<NoteViewModel> {
    public final FoldersScope owner;

    @Override
    public final NoteViewModel invoke() {
        return new NoteViewModel(this.owner.fragment.noteUseCase);
    }


    public FoldersViewModelProvider(FoldersScope owner) {
        super(0);
        this.owner = owner;
    }
}
