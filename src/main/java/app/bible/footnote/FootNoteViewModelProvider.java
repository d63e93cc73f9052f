/*
 * Zero-argument Kotlin function that builds a FootNoteViewModel from the use case held by the
 * owner's fragment. Each invoke creates a new instance, so any caching is left to the caller.
 */
package app.bible.footnote;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FootNoteViewModelProvider extends Lambda<FootNoteViewModel> implements Function0<FootNoteViewModel> {
    public final FootNoteViewModelLazy owner;

    public FootNoteViewModelProvider(FootNoteViewModelLazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final FootNoteViewModel invoke() {
        return new FootNoteViewModel(this.owner.fragment.getFootNoteUseCase);
    }
}
