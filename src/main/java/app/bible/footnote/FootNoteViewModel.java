/*
 * Holds the footnotes to show in a MutableLiveData that starts with no value, next to the footnote
 * use case it was built with. This class itself never sets a value on footNotes.
 */
package app.bible.footnote;

import ajl.com.domain.entities.FootNoteDisplayEntity;

import androidx.lifecycle.ViewModel;

import app.domain.usecase.GetFootNoteUseCase;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FootNoteViewModel extends ViewModel {
    public MutableLiveData<List<FootNoteDisplayEntity>> footNotes;
    public final GetFootNoteUseCase getFootNoteUseCase;

    public FootNoteViewModel(GetFootNoteUseCase getFootNoteUseCase) {
        Intrinsics.checkNotNullParameter(getFootNoteUseCase, "getFootNoteUseCase");
        this.getFootNoteUseCase = getFootNoteUseCase;
        this.footNotes = new MutableLiveData<>();
    }
}
