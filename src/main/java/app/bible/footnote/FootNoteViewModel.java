package app.bible.footnote;

import ajl.com.domain.entities.FootNoteDisplayEntity;

import androidx.lifecycle.ViewModel;

import app.domain.usecase.GetFootNoteUseCase;

import j.p.o_2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * footNotes is public and reassignable. Code that swaps it must re-observe the new holder.
 */
public final class FootNoteViewModel extends ViewModel {
    public o_2<List<FootNoteDisplayEntity>> footNotes;
    public final GetFootNoteUseCase getFootNoteUseCase;

    public FootNoteViewModel(GetFootNoteUseCase getFootNoteUseCase) {
        Intrinsics.e(getFootNoteUseCase, "getFootNoteUseCase");
        this.getFootNoteUseCase = getFootNoteUseCase;
        this.footNotes = new o_2<>();
    }
}
