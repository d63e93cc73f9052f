/*
 * Holds a NoteUseCase and two MutableLiveData holders, one for a list of notes and one for a list
 * of folders. Both holders start with no value, and nothing in this class fills them. Observers
 * get data only after some caller posts or sets a list.
 */
package app.ui.notes;

import ajl.com.domain.entities.NoteDisplayEntity;
import ajl.com.domain.entities.NoteFolderDisplayEntity;

import app.domain.usecase.NoteUseCase;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NoteViewModel extends ViewModel {

    public final NoteUseCase useCase;
    public MutableLiveData<List<NoteDisplayEntity>> notesLiveData;
    public MutableLiveData<List<NoteFolderDisplayEntity>> foldersLiveData;

    // Use Case
    public NoteViewModel(NoteUseCase getNoteUseCase) {
        super();
        // Throws if the use case is null, so useCase is never null after construction.
        Intrinsics.checkNotNullParameter(getNoteUseCase, "getNoteUseCase");
        this.useCase = getNoteUseCase;
        this.notesLiveData = new MutableLiveData<>();
        this.foldersLiveData = new MutableLiveData<>();
    }

}
