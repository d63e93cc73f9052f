/*
 * Wraps the database's note and folder data access objects behind the NoteRepository interface.
 * Each call starts a coroutine on the main dispatcher, which switches to the IO dispatcher for the
 * query and then returns to main. Writes are fire-and-forget, so callers cannot wait for or cancel
 * them. Reads return a LiveData right away and fill it in later on the main thread.
 */
package app.data.bookmark

import ajl.com.data.db.AppDatabase
import ajl.com.data.entity.NoteEntity
import ajl.com.data.entity.VerseNoteEntity
import ajl.com.domain.entities.NoteDisplayEntity
import ajl.com.domain.entities.NoteFolderDisplayEntity
import app.data.room.FolderDao
import app.data.room.NoteDao
import app.domain.repository.NoteRepository
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class NoteRepositoryImpl(
    private val database: AppDatabase
) : NoteRepository {

    /**
     * Both data access objects come from the same database in init and are reused by every method.
     */
    private val noteDao: NoteDao
    private val folderDao: FolderDao

    init {
        noteDao = database.noteDao()
        folderDao = database.folderDao()
    }

    /**
     * The two deletes run in separate coroutines with no ordering between them, so the folder row
     * and its notes may be removed in either order.
     */
    override fun deleteNoteFolder(folderId: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            async(Dispatchers.IO) { folderDao.delete(folderId) }.await()
        }
        GlobalScope.launch(Dispatchers.Main) {async(Dispatchers.IO) { noteDao.deleteNotesByFolder(folderId)
        } .await()}
    }

    /**
     * The returned LiveData stays unset until the IO query finishes, so observers get nothing
     * until the list arrives.
     */
    override fun getNotes(folderId: Int): MutableLiveData<MutableList<NoteDisplayEntity>> {

        val displayNotes = ArrayList<NoteDisplayEntity>()
        val data = MutableLiveData<MutableList<NoteDisplayEntity>>()
        GlobalScope.launch(Dispatchers.Main) {
            val verseNotes: MutableList<VerseNoteEntity> =
                async(Dispatchers.IO) { noteDao.getNotes(folderId) }.await()

            for (verseNote in verseNotes) {
                // Each row is copied field by field into a display entity whose leading flag
                // always starts as false.
                val display = NoteDisplayEntity(
                    false,
                    verseNote.verse_id,
                    verseNote.note_id,
                    verseNote.testament,
                    verseNote.book_mal_name,
                    verseNote.book_no,
                    verseNote.chapter,
                    verseNote.actual_chapter_no,
                    verseNote.verse_no,
                    verseNote.verse,
                    verseNote.heading,
                    verseNote.book_eng_name,
                    verseNote.note,
                    verseNote.foldername,
                    verseNote.verse_en
                )
                displayNotes.add(display)
            }
            // The value is set on the main dispatcher, so direct assignment is used rather than
            // posting from a background thread.
            data.value = displayNotes
        }
        return data
    }

    override fun addNote(
        verseId: Int,
        note: String,
        folderId: Int
    ) {
        // The entity is built on the caller's thread, and only the insert runs on IO.
        val noteEntity = NoteEntity(verseId, note, folderId)
        GlobalScope.launch(Dispatchers.Main) {
            async(Dispatchers.IO) { noteDao.insert(noteEntity) }.await()
        }
    }

    override fun deleteNote(noteId: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            async(Dispatchers.IO) { noteDao.delete(noteId) }.await()
        }
    }

    /**
     * The rows are handed over as the DAO returns them, with no mapping step.
     */
    override fun getNoteFolders(): MutableLiveData<MutableList<NoteFolderDisplayEntity>> {

        val data = MutableLiveData<MutableList<NoteFolderDisplayEntity>>()
        GlobalScope.launch(Dispatchers.Main) {
            val noteFolders: MutableList<NoteFolderDisplayEntity> =
                async(Dispatchers.IO) { folderDao.getNoteFolderDisplays() }.await()

            data.value = noteFolders
        }
        return data
    }

    /**
     * This method has no override, so it is not part of NoteRepository and can be reached only
     * through the concrete class.
     */
    fun updateNote(noteId: Int, note: String){
        GlobalScope.launch(Dispatchers.Main) {
            async(Dispatchers.IO) { noteDao.updateNote(noteId,note) }.await()
        }
    }

}
