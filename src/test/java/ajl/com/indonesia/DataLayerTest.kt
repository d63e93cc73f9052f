/*
 * Runs on the bundled database that TestDatabase.install sets up before each test, calling the
 * repositories and DAOs directly with no screen involved. After repository writes, the tests wait
 * with awaitCount or settle before reading, rather than assuming the write has finished on return.
 * LiveData and query results are read through await and io.
 */
package ajl.com.indonesia

import ajl.com.data.db.AppDatabase
import ajl.com.data.entity.BookmarkEntity
import ajl.com.data.entity.BookmarkFolderEntity
import ajl.com.data.entity.NoteEntity
import ajl.com.data.entity.NotesFolderEntity
import ajl.com.domain.entities.BookDisplayEntity
import ajl.com.indonesia.TestDatabase.await
import ajl.com.indonesia.TestDatabase.awaitCount
import ajl.com.indonesia.TestDatabase.io
import ajl.com.indonesia.TestDatabase.settle
import app.data.bookmark.BookmarkRepositoryImpl
import app.data.bookmark.ChapterRepositoryImpl
import app.data.bookmark.NoteRepositoryImpl
import app.data.bookmark.SearchHistoryRepositoryImpl
import app.data.bookmark.VerseRepositoryImpl
import app.data.room.BookDaoImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the screens rest on, run on the bundled database through the repositories and DAOs. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        db = TestDatabase.install()
    }

    /**
     * Book 1, carrying both its English and its Indonesian name; its chapters come from the
     * bundled data.
     */
    private val genesis = BookDisplayEntity(1, 2, "OLD", "Genesis", "Kejadian", "Kej")

    @Test
    fun bookmarkSortOrdersAndTheDaoFallback() {
        // ids 1, 2, 3 on verses 8, 1, 4, added at 300, 100, 200
        io {
            db.bookmarkDao().insert(BookmarkEntity(0, 8, 300, 0))
            db.bookmarkDao().insert(BookmarkEntity(0, 1, 100, 0))
            db.bookmarkDao().insert(BookmarkEntity(0, 4, 200, 0))
        }
        val repository = BookmarkRepositoryImpl(db)
        // Passes the sort range with folder 0 and keeps only the verse ids.
        fun order(range: Int) = await(repository.getBookmarks(range, 0)).map { it._id }
        // Range 1 keeps the insertion order, ids 1, 2 and 3.
        assertEquals(listOf(8, 1, 4), order(1))
        // Range 3 sorts oldest first (100, 200, 300), and range 4 newest first.
        assertEquals(listOf(1, 4, 8), order(3))
        assertEquals(listOf(8, 4, 1), order(4))
        // With this data, oldest first and verse order both give 1, 4, 8, so these checks cannot
        // tell ranges 0 and 2 apart from range 3.
        assertEquals(listOf(1, 4, 8), order(0))
        assertEquals(listOf(1, 4, 8), order(2))
    }

    @Test
    fun chapterVersesCarryBothLanguagesAndTheirFlags() {
        val chapters = await(ChapterRepositoryImpl(db).getChapters(genesis))
        assertEquals(listOf(1 to 3, 2 to 2), chapters.map { it.chapterNo to it.verseCount })
        val repository = VerseRepositoryImpl(db)
        // Bookmarks verse 2 in folder -1, the no-folder value the verse sheet also uses.
        repository.updateBookmark(2, -1)
        awaitCount("SELECT COUNT(*) FROM bookmarks", 1)
        repository.updateBookmark(2, -1) // a bookmarked verse is not bookmarked twice
        // A note on verse 3, so only verse 3 is flagged as noted.
        io { db.noteDao().insert(NoteEntity(3, "terang", 1)) }
        settle()
        assertEquals(1, io { db.bookmarkDao().getBookmarkCount(2) })
        // Even when asked in Indonesian, each verse carries both texts, read as verse and
        // verseEng.
        val verses = await(repository.getVerses(chapters[0], "Indonesian"))
        assertEquals(listOf(1, 2, 3), verses.map { it.verse_no })
        assertEquals("Pada mulanya Allah menciptakan langit dan bumi.", verses[0].verse)
        assertEquals("In the beginning God created the heaven and the earth.", verses[0].verseEng)
        assertEquals("Penciptaan", verses[0].heading)
        assertEquals(listOf(false, true, false), verses.map { it.bookMarked })
        assertEquals(listOf(false, false, true), verses.map { it.noted })
        val john = await(ChapterRepositoryImpl(db).getChapters(BookDisplayEntity(43, 2, "NEW", "John", "Yohanes", "Yoh")))
        val johnVerses = await(repository.getVerses(john[0], "English"))
        // Only John 1:1 has a footnote in the bundled data.
        assertEquals(listOf(true, false, false), johnVerses.map { it.hasFootnote })
        // The book name stays Indonesian even when English is asked for.
        assertEquals("Yohanes", johnVerses[0].book)
    }

    @Test
    fun searchLooksInTheChosenLanguage() {
        val repository = VerseRepositoryImpl(db)
        // Verse 3 matches "terang" and "light", each only in its own language's text.
        assertEquals(listOf(3), await(repository.searchVerses("terang", "Indonesian")).map { it._id })
        assertEquals(listOf(3), await(repository.searchVerses("light", "English")).map { it._id })
        assertTrue(await(repository.searchVerses("light", "Indonesian")).isEmpty())
    }

    @Test
    fun notesOfAFolderAndFolderCounts() {
        val folders = db.folderDao()
        val prayer = io { folders.insert(NotesFolderEntity("Doa")).toInt() }
        val study = io { folders.insert(NotesFolderEntity("Studi")).toInt() }
        // A third folder that gets no notes.
        io { folders.insert(NotesFolderEntity("Kosong")) }
        val repository = NoteRepositoryImpl(db)
        repository.addNote(6, "Firman", prayer)
        repository.addNote(1, "Awal", prayer)
        repository.addNote(9, "Kana", study)
        awaitCount("SELECT COUNT(*) FROM notes", 3)
        val notes = await(repository.getNotes(prayer))
        // Notes come back in verse order, verse 1 before verse 6, not in the order they were
        // added.
        assertEquals(listOf("Awal", "Firman"), notes.map { it.note })
        assertEquals(listOf("Doa", "Doa"), notes.map { it.foldername })
        // Verse 1 belongs to Kejadian.
        assertEquals("Kejadian", notes[0].book)
        // an empty folder is not listed
        assertEquals(listOf("Doa" to 2, "Studi" to 1), await(repository.getNoteFolders()).map { it.folderName to it.count })
        // notes[0] is "Awal", and it keeps its place after the edit.
        repository.updateNote(notes[0].note_id, "Mulanya")
        // Deleting "Studi" also removes its one note, which the counts below wait for.
        repository.deleteNoteFolder(study)
        awaitCount("SELECT COUNT(*) FROM notes WHERE note = 'Mulanya'", 1)
        awaitCount("SELECT COUNT(*) FROM notes WHERE folder_id = $study", 0)
        awaitCount("SELECT COUNT(*) FROM notes_folder", 2)
        assertEquals(listOf("Mulanya", "Firman"), await(repository.getNotes(prayer)).map { it.note })
        assertEquals(listOf("Doa"), await(repository.getNoteFolders()).map { it.folderName })
    }

    @Test
    fun searchHistoryWithResultsNewestFirstAndTenRecent() {
        val repository = SearchHistoryRepositoryImpl(db)
        for (i in 0 until 12) {
            // Even i passes 0 as the first argument and odd i passes i. The 2 ms pause keeps the
            // times distinct for the newest-first order.
            repository.addSearchHistory(if (i % 2 == 0) 0 else i, "kata$i")
            Thread.sleep(2)
        }
        awaitCount("SELECT COUNT(*) FROM search_history", 12)
        val history = await(repository.getSearchHistory())
        // Only the six odd entries, which passed a nonzero first argument, are listed, newest
        // first.
        assertEquals(listOf("kata11", "kata9", "kata7", "kata5", "kata3", "kata1"), history.map { it.searchKeyword })
        val recent = await(repository.getRecentSearches())
        // Recent searches ignore that argument and stop at ten, from kata11 down to kata2, so
        // kata1 and kata0 drop out.
        assertEquals((11 downTo 2).map { "kata$it" }, recent.map { it.searchKeyword })
        repository.deleteSearchHistory(history[0]._id)
        awaitCount("SELECT COUNT(*) FROM search_history", 11)
        // With kata11 gone, kata9 is the newest entry listed.
        assertEquals("kata9", await(repository.getSearchHistory())[0].searchKeyword)
    }

    @Test
    fun randomVerseComesOnlyFromPreferredBooks() {
        val books = db.bookDao() as BookDaoImpl
        io {
            // Runs the book DAO's prepared delete with 1 bound, then releases the statement back
            // to the DAO.
            val statement = books.deleteStatement.acquire()
            statement.bindLong(1, 1)
            statement.executeUpdateDelete()
            books.deleteStatement.release(statement)
        }
        // Ten draws, all from book 43, show that book 1 has left the pool.
        repeat(10) { assertEquals(43, io { db.bookmarkDao().randomVerse }.book_no) }
        // Book 1 is still listed, only no longer selected.
        assertEquals(listOf(false, true), io { books.getBookNames() }.map { it.selected != 0 })
        io { db.openHelper.writableDatabase.execSQL("DELETE FROM verse_preference") }
        // With no preferred book left, there is no verse to draw.
        assertNull(io { db.bookmarkDao().randomVerse })
    }

    @Test
    fun deletingABookmarkFolderDropsItsBookmarks() {
        val folder = io { db.folderDao().insert(BookmarkFolderEntity("Favorit")).toInt() }
        VerseRepositoryImpl(db).addBookmark(1, folder)
        // Verse 2 goes in folder 0, outside the folder deleted below.
        VerseRepositoryImpl(db).addBookmark(2, 0)
        awaitCount("SELECT COUNT(*) FROM bookmarks", 2)
        val repository = BookmarkRepositoryImpl(db)
        assertEquals(listOf("Favorit"), await(repository.getBookmarkFolders()).map { it.folderName })
        repository.deleteBookmarkFolder(folder)
        awaitCount("SELECT COUNT(*) FROM bookmarks", 1)
        awaitCount("SELECT COUNT(*) FROM bookmark_folder", 0)
        assertTrue(await(repository.getBookmarkFolders()).isEmpty())
        // Only verse 2's bookmark is left.
        assertEquals(listOf(2), await(repository.getBookmarks(1, 0)).map { it._id })
        // Verse 1 no longer counts as bookmarked.
        assertFalse(io { db.bookmarkDao().getBookmarkCount(1) } > 0)
    }
}
