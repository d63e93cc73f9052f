/*
 * Cancel handler for the save-note dialog that closes both that dialog and the verse bottom sheet
 * behind it, ending the note flow.
 */
package app.bible.ui.verse.sheet;

import android.content.DialogInterface;

public final class CancelNoteClickListener implements DialogInterface.OnClickListener {
    public final VerseBottomSheet sheet;

    public CancelNoteClickListener(VerseBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        dialogInterface.dismiss();
        this.sheet.dismiss();
    }
}
