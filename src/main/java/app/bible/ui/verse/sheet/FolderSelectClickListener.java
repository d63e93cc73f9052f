/*
 * OK handler of the note-folder picker: it reads the index that the single-choice list wrote into
 * the shared IntRef and opens the save-note dialog for that folder's _id and name.
 */
package app.bible.ui.verse.sheet;

import ajl.com.domain.entities.NoteFolderDisplayEntity;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref;

import java.util.List;

public final class FolderSelectClickListener implements DialogInterface.OnClickListener {
    public final Ref.IntRef selectedIndex;
    public final List folders;
    public final VerseBottomSheet sheet;

    public FolderSelectClickListener(VerseBottomSheet sheet, Ref.IntRef selectedIndex, List folders) {
        this.sheet = sheet;
        this.selectedIndex = selectedIndex;
        this.folders = folders;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        // Index -1 means no row was picked, so the note dialog isn't opened, though the picker
        // still closes as AlertDialog buttons do.
        if (this.selectedIndex.element != -1) {
            dialogInterface.dismiss();
            this.sheet.showSaveNoteDialog(((NoteFolderDisplayEntity) this.folders.get(this.selectedIndex.element)).get_id(),
                    ((NoteFolderDisplayEntity) this.folders.get(this.selectedIndex.element)).getFolderName());
        }
    }
}
