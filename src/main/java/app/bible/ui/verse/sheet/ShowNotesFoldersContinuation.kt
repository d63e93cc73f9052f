/*
 * Reads the note folder display rows on the IO dispatcher, then lets the user pick one, or opens
 * the create-folder dialog when there are none.
 */
package app.bible.ui.verse.sheet

import ajl.com.data.db.AppDatabase
import ajl.com.domain.entities.NoteFolderDisplayEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Coroutine body for [VerseBottomSheet.showNotesFolders]'s IO
 * read of the note folders.
 */
internal class ShowNotesFoldersContinuation(
    val sheet: VerseBottomSheet,
) {
    /**
     * Awaiting the read brings the result back to the calling coroutine's dispatcher before the
     * sheet is touched.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
//region implementation
        val folders: List<NoteFolderDisplayEntity> = scope.async(
            context = Dispatchers.IO,
        ) {

//region implementation
            AppDatabase.Companion.getInstance(context = sheet.context).folderDao().getNoteFolderDisplays()
//endregion
        }.await()
        // An empty list means there is nothing to pick, so the user is asked to create a folder,
        // passing true.
        if (folders.isNotEmpty()) {
            sheet.showFolderPicker(folders)
        } else {
            sheet.showCreateFolderDialog(true)
        }
//endregion
    }

}
