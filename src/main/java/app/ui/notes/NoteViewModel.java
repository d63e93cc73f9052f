package app.ui.notes;

import ajl.com.domain.entities.NoteDisplayEntity;
import ajl.com.domain.entities.NoteFolderDisplayEntity;

import app.domain.usecase.NoteUseCase;

import j.p.o_2;
import j.p.u;

import java.util.List;

import n.p.c.h_2;

/**
 * Keeps the note use case plus one holder for notes and one for folders, both created empty.
 */
public final class NoteViewModel extends u {

    public final NoteUseCase useCase;
    public o_2<List<NoteDisplayEntity>> notesLiveData;
    public o_2<List<NoteFolderDisplayEntity>> foldersLiveData;

    // Use Case
    public NoteViewModel(NoteUseCase getNoteUseCase) {
        super();
        h_2.e(getNoteUseCase, "getNoteUseCase");
        this.useCase = getNoteUseCase;
        this.notesLiveData = new o_2<>();
        this.foldersLiveData = new o_2<>();
    }

}
