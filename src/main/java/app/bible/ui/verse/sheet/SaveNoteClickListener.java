/*
 * Save handler of the note dialog. It trims the typed text and, when anything is left, stores it
 * as a note on the sheet's verse in the chosen folder, logs an analytics event, and after 500 ms
 * reports onNoteAdded to the sheet's listener and closes the sheet. Empty input shows a toast and
 * closes the sheet with nothing stored.
 */
package app.bible.ui.verse.sheet;

import ajl.com.data.db.AppDatabase;
import ajl.com.indonesia.R;
import app.ViewIds;
import app.data.bookmark.NoteRepositoryImpl;
import app.domain.repository.NoteRepository;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.text.StringsKt;

public final class SaveNoteClickListener implements DialogInterface.OnClickListener {
    public final View itemView;
    public final int folderId;
    public final VerseBottomSheet sheet;

    public SaveNoteClickListener(VerseBottomSheet sheet, View itemView, int folderId) {
        this.sheet = sheet;
        this.itemView = itemView;
        this.folderId = folderId;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, int id) {
        View view = this.itemView;
        TextInputEditText etNote = (TextInputEditText) view.findViewById(ViewIds.etNote);
        // Trimming makes whitespace-only input count as empty: "  Amen " becomes "Amen" (length 4)
        // and is saved, while "   " becomes "" and takes the toast path.
        final String note = StringsKt.trim((CharSequence) String.valueOf(etNote.getText())).toString();
        if (note.length() > 0) {
            dialogInterface.dismiss();
            AppDatabase database = AppDatabase.getInstance(this.sheet.getContext());
            NoteRepository noteRepository = new NoteRepositoryImpl(database);
            noteRepository.addNote(this.sheet.getVerseDisplayEntity().get_id(), note, this.folderId);
            // The event records that a note was added; the note text stays on the device.
            Bundle bundle = new Bundle();
            // Relies on the sheet's onViewCreated having set analytics before this dialog could be
            // shown.
            FirebaseAnalytics firebaseAnalytics = this.sheet.analytics;
            firebaseAnalytics.logEvent("new_note", bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    VerseBottomSheet.BottomSheetListener listener = sheet.listener;
                    if (listener != null) {
                        listener.onNoteAdded();
                    }
                    // The listener is cleared after one call, so the sheet reports the note only
                    // once.
                    sheet.listener = null;
                    sheet.dismiss();
                }
            }, 500L);
            return;
        }
        Toast.makeText(this.sheet.getContext(), this.sheet.getString(R.string.label_no_content_added), Toast.LENGTH_SHORT).show();
        // The note dialog itself closes after this listener returns, as AlertDialog buttons do.
        this.sheet.dismiss();
    }
}
