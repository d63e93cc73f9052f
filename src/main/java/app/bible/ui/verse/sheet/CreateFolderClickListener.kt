package app.bible.ui.verse.sheet

import ajl.com.data.db.AppDatabase
import ajl.com.data.entity.BookmarkFolderEntity
import ajl.com.data.entity.NotesFolderEntity
import ajl.com.indonesia.R
import app.ViewIds
import app.data.bookmark.VerseRepositoryImpl
import android.content.DialogInterface
import android.os.Handler
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Positive-button click listener for the create-folder dialog in
 * [VerseBottomSheet.showCreateFolderDialog]. Reads the typed name
 * from the EditText, validates non-blank, inserts the folder via
 * the folder DAO on an IO dispatcher, and either chains into
 * [VerseBottomSheet.showSaveNoteDialog] with a fresh folder id (notes)
 * or finishes the bookmark write with the new folder id (bookmark).
 */
internal class CreateFolderClickListener(
    val sheet: VerseBottomSheet,
    val itemView: View,
    val isNotesFolder: Boolean,
) : DialogInterface.OnClickListener {

    override fun onClick(
        dialog: DialogInterface?,
        which: Int,
    ) {
//region implementation
        val etFolderName =
            itemView.findViewById<TextInputEditText>(ViewIds.etFolderName)
        // The name is trimmed, so a name made only of whitespace counts as empty and is rejected.
        val folderName = etFolderName.text.toString().trim()

        if (folderName.isNotEmpty()) {
            if (isNotesFolder) {
                val folderEntity = NotesFolderEntity(
                    name = folderName,
                )

                // Resolve the inserted id and chain into
                // showSaveNoteDialog on Main once the insert commits.
                GlobalScope.launch(context = Dispatchers.Main) {
                    // Runs on IO and is awaited; the folder id returned by the insert is converted
                    // with toInt before use.
                    val folderId = async(context = Dispatchers.IO) {
                        AppDatabase.Companion.getInstance(context = sheet.context).folderDao().insert(
                            notesFolderEntity = folderEntity,
                        )
                    }.await()
                    // Runs on Main only after the insert has returned, so the note dialog gets the
                    // new folder's id and its trimmed name.
                    sheet.showSaveNoteDialog(
                        folderId.toInt(),
                        folderName
                    )
                }
            } else {
                val folderEntity = BookmarkFolderEntity(
                    name = folderName,
                )

                GlobalScope.launch(context = Dispatchers.Main) {
                    val folderId = async(context = Dispatchers.IO) {
                        AppDatabase.Companion.getInstance(context = sheet.context).folderDao().insert(
                            bookmarkFolderEntity = folderEntity,
                        )
                    }.await()

                    // The bookmark is written in the same coroutine, after the folder insert has
                    // returned its id.
                    VerseRepositoryImpl(AppDatabase.Companion.getInstance(context = sheet.context)).addBookmark(
                        verseId = sheet.verseDisplayEntity._id,
                        folderId = folderId.toInt(),
                    )
                }

                // Notify the listener, release it and close the sheet
                // after a short delay.
                Handler().postDelayed({
                    // This timer is separate from the coroutine above and does not wait for it.
                    sheet.listener?.onBookmarkAdded()
                    sheet.listener = null
                    sheet.dismiss()
                }, 500L)
            }

            // Reached only when a name was entered. An empty name skips this line and shows the
            // error instead.
            dialog?.dismiss()
        } else {
            // Same view id as above; the error is set on the field itself.
            val etFolderName = itemView.findViewById<EditText>(ViewIds.etFolderName)
            etFolderName.error = sheet.getString(R.string.label_folder_name_cannot_be_empty)
        }
//endregion
    }

}
