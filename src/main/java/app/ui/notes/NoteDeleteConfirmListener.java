/*
 * Handles confirmation of a note delete. It closes the dialog, then passes the fragment, the use
 * case, the note and the position captured when the dialog was built to
 * NotesListFragment.deleteNote. That position must still match the note's row at confirm time.
 */
package app.ui.notes;

import ajl.com.bible.ui.note.NotesListFragment;
import ajl.com.domain.entities.NoteDisplayEntity;

import android.content.DialogInterface;

import app.domain.usecase.NoteUseCase;

public final class NoteDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final NotesListFragment fragment;
    public final NoteUseCase useCase;
    public final NoteDisplayEntity note;
    public final int position;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        NotesListFragment.deleteNote(this.fragment, this.useCase, this.note, this.position);
    }

    public NoteDeleteConfirmListener(NotesListFragment fragment, NoteUseCase useCase, NoteDisplayEntity note, int position) {
        this.fragment = fragment;
        this.useCase = useCase;
        this.note = note;
        this.position = position;
    }
}
