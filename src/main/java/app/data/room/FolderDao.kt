package app.data.room

import ajl.com.data.entity.BookmarkFolderEntity
import ajl.com.data.entity.NotesFolderEntity
import ajl.com.domain.entities.NoteFolderDisplayEntity

interface FolderDao {
    fun getBookmarkFolders(): List<BookmarkFolderEntity>

    fun getNoteFolderDisplays(): MutableList<NoteFolderDisplayEntity>

    /** Returns the new folder's row id. */
    fun insert(notesFolderEntity: NotesFolderEntity): Long

    /** Returns the new folder's row id. */
    fun insert(bookmarkFolderEntity: BookmarkFolderEntity): Long

    fun deleteBookmarkFolder(id: Int)

    /** Deletes a note folder. */
    fun delete(id: Int)
}
