/*
 * Saves an edited note when the edit dialog is confirmed. It reads the etNote field from the
 * dialog's view and trims the text. If any text remains, it writes the text to the database
 * through a new NoteRepositoryImpl, updates the in-memory note and refreshes that row of the
 * fragment's adapter.
 */
package app.ui.notes;

import ajl.com.bible.ui.note.NotesListFragment;
import ajl.com.data.db.AppDatabase;
import ajl.com.domain.entities.NoteDisplayEntity;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;
import app.data.bookmark.NoteRepositoryImpl;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.internal.Intrinsics;

public final class NoteEditConfirmListener implements DialogInterface.OnClickListener {
    public final View itemView;
    public final NotesListFragment fragment;
    public final NoteDisplayEntity note;
    public final int position;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        View view = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        TextInputEditText noteInput = (TextInputEditText) view.findViewById(ViewIds.etNote);
        Intrinsics.checkNotNullExpressionValue(noteInput, "itemView.etNote");
        // Trimming first means "  hello " is stored as "hello", and a field holding only spaces
        // counts as empty.
        String editedNote = kotlin.text.StringsKt.trim(String.valueOf(noteInput.getText())).toString();


        boolean hasText;
        int noteId;
        String noteEdit;
        if (editedNote.length() > 0) {
            hasText = true;
        } else {
            hasText = false;
        }


        // With empty text nothing is written, and dismiss is not called here.
        if (hasText) {
            dialog.dismiss();
            AppDatabase database = AppDatabase.getInstance(this.fragment.getContext());
            // Each confirm builds its own repository over the AppDatabase instance for the
            // fragment's context.
            NoteRepositoryImpl noteRepository = new NoteRepositoryImpl(database);

            Intrinsics.checkNotNullParameter(noteRepository, "noteRepository");
            noteId = this.note.getNote_id();
            noteEdit = editedNote;
            Intrinsics.checkNotNullParameter(noteEdit, "note");
            noteRepository.updateNote(noteId, noteEdit);
            // Updating the displayed note object lets notifyItemChanged rebind the row with the
            // new text without reloading the list.
            this.note.setNote(editedNote);
            RecyclerView.Adapter adapter = this.fragment.noteListAdapter;
            if (adapter == null) {
                // An unset adapter makes the helper throw after the database update has already
                // run.
                Intrinsics.throwUninitializedPropertyAccessException("noteListAdapter");
                throw null;
            }

            adapter.notifyItemChanged(this.position);


        }
    }

    public NoteEditConfirmListener(NotesListFragment fragment, View itemView, NoteDisplayEntity note, int position) {
        this.fragment = fragment;
        this.itemView = itemView;
        this.note = note;
        this.position = position;
    }
}
