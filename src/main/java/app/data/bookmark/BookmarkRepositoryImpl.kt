/*
 * Serves bookmarks and bookmark folders from the Room database through BookmarkRepository. Every
 * database call runs on Dispatchers.IO, inside a GlobalScope coroutine started on
 * Dispatchers.Main. Each read returns a new MutableLiveData at once and fills it later on the main
 * thread, after rows from the DAOs or from a hand-built joined query are copied into display
 * entities. Deletes return before the work finishes and report nothing back, so a caller needing
 * fresh data must read again. The only state kept is the two DAOs taken from the database at
 * construction.
 */
package app.data.bookmark

import ajl.com.data.db.AppDatabase
import ajl.com.data.entity.VerseBookmarkEntity
import ajl.com.domain.entities.BookmarkDisplayEntity
import ajl.com.domain.entities.BookmarkFolderDisplayEntity
import android.database.Cursor
import androidx.lifecycle.MutableLiveData
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import app.data.room.BookmarkDao
import app.data.room.FolderDao
import app.domain.repository.BookmarkRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The database is kept as a property because getBookmarks runs raw SQL on it directly, not only
 * through the DAOs.
 */
class BookmarkRepositoryImpl(val database:AppDatabase):BookmarkRepository {

    /**
     * Both DAOs are fetched once here and reused by every call.
     */
    private val bookmarkDao: BookmarkDao = database.bookmarkDao()
    private val folderDao: FolderDao = database.folderDao()

    override fun deleteBookmarkFolder(folderId: Int) {
        // Folder removal and bookmark removal run as two separate coroutines with no transaction
        // around them, so neither waits for the other and one delete can succeed while the other
        // fails.
        GlobalScope.launch(Dispatchers.Main){
            // The async is awaited at once, so its only effect is to move the blocking DAO call
            // off the main thread while the Main coroutine suspends.
            async(Dispatchers.IO){
                folderDao.deleteBookmarkFolder(folderId)
            }.await()
        }
        GlobalScope.launch(Dispatchers.Main){
            async(Dispatchers.IO){
                bookmarkDao.deleteFolderBookmarks(folderId)
            }.await()
        }
    }
    override fun getBookmarkFolders(): MutableLiveData<List<BookmarkFolderDisplayEntity>> {
        // Until the coroutine finishes, the returned LiveData holds no value, and observers see
        // only the later assignment.
        val liveData=MutableLiveData<List<BookmarkFolderDisplayEntity>>()
        val bookmarkFolders=arrayListOf<BookmarkFolderDisplayEntity>()
        GlobalScope.launch(Dispatchers.Main){
            val bookmarkFoldersDBList = async(Dispatchers.IO){
                folderDao.getBookmarkFolders()
            }.await()

            bookmarkFoldersDBList.forEach {
                // Only the id and folder name of each database row are carried into the display
                // entity.
                val bookmarkFolderDisplayEntity = BookmarkFolderDisplayEntity(it.id,it.foldername)
                bookmarkFolders.add(bookmarkFolderDisplayEntity)
            }
            // Assigning value directly is allowed because this coroutine runs on Main. An empty
            // table gives an empty list, not null.
            liveData.value = bookmarkFolders
        }

        return liveData
    }

    override fun deleteBookmark(bookmarkId: Int) {
        // Fire-and-forget: the caller gets no signal when the row is gone or if the delete throws.
        GlobalScope.launch(Dispatchers.Main){
            async(Dispatchers.IO){
                bookmarkDao.deleteBookmark(bookmarkId)
            }.await()
        }
    }

    /**
     * Ranges 1, 3 and 4 choose a sort order. Any other range falls back to the DAO query. The
     * result arrives asynchronously, as in getBookmarkFolders.
     */
    override fun getBookmarks(range: Int, folderId: Int):MutableLiveData<List<BookmarkDisplayEntity>>{
        val bookmarks=arrayListOf<BookmarkDisplayEntity>()
        val liveData=MutableLiveData<List<BookmarkDisplayEntity>>()
        GlobalScope.launch(Dispatchers.Main) {

            // The query choice and the cursor reading both happen inside this IO block, so nothing
            // here touches the main thread.
            val bookmarksFromDB = async(Dispatchers.IO) {

                var bookmarksQuery: String? = null

                // For example, range 4 selects ORDER BY b.addedon DESC (newest first), and range 1
                // orders by bookmark id. Range 0 or 2 hits an empty branch, leaves the query null
                // and so uses getAllBookmarks.
                when (range) {

                    0 -> {
                    }
                    1 -> {
                        //regular
                        bookmarksQuery = "SELECT v.*,b._id as bookmark_id,b.verse_id as bookmarked,b.addedon,n.verse_id as noted,f.verse_id as hasFootnote,bf.foldername,bk.book_eng_name, bk.book_mal_name  FROM bookmarks b " +
                                "INNER JOIN  verses v ON  v._id=b.verse_id LEFT JOIN notes n ON v._id=n.verse_id " +
                                "LEFT JOIN footnotes f ON v._id=f.verse_id LEFT JOIN bookmark_folder bf ON b.folder_id = bf.id LEFT JOIN books bk ON v.book_no = bk._id ORDER BY b._id ASC"
                    }
                    2 -> {
                    }
                    3 -> {

                        // The three queries differ only in their ORDER BY. Their SELECT aliases
                        // must match the column names read from the cursor below.
                        bookmarksQuery = "SELECT v.*,b._id as bookmark_id,b.verse_id as bookmarked,b.addedon,n.verse_id as noted,f.verse_id as hasFootnote,bf.foldername,bk.book_eng_name, bk.book_mal_name   FROM bookmarks b " +
                                "INNER JOIN  verses v ON  v._id=b.verse_id LEFT JOIN notes n ON v._id=n.verse_id " +
                                "LEFT JOIN footnotes f ON v._id=f.verse_id LEFT JOIN bookmark_folder bf ON b.folder_id = bf.id LEFT JOIN books bk ON v.book_no = bk._id ORDER BY b.addedon ASC"
                        //ascending
                    }

                    4 -> {
                        //descending
                        bookmarksQuery = "SELECT v.*,b._id as bookmark_id,b.verse_id as bookmarked,b.addedon,n.verse_id as noted,f.verse_id as hasFootnote,bf.foldername,bk.book_eng_name, bk.book_mal_name   FROM bookmarks b " +
                                "INNER JOIN  verses v ON  v._id=b.verse_id LEFT JOIN notes n ON v._id=n.verse_id " +
                                "LEFT JOIN footnotes f ON v._id=f.verse_id LEFT JOIN bookmark_folder bf ON b.folder_id = bf.id LEFT JOIN books bk ON v.book_no = bk._id ORDER BY b.addedon DESC"
                    }
                }

                // Both branches feed the same mapping after await, so they must yield the same
                // element type.
                if(bookmarksQuery==null){
                    bookmarkDao.getAllBookmarks()
                }
                else{
                    // runs the chosen query and maps each row to a VerseBookmarkEntity
                    val query = RoomSQLiteQuery.acquire(bookmarksQuery, 0)
                    // Room's check that this blocking read is not made inside a suspending
                    // transaction. It throws if it is.
                    database.assertNotSuspendingTransaction()
                    // false means the cursor is not copied into memory first; null means no
                    // cancellation signal is used.
                    val cursor: Cursor = DBUtil.query(database, query, false, null)
                    try {
                        // Each lookup throws if its column is missing from the result, so renaming
                        // an alias in the SQL above breaks the mapping at run time.
                        val idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "_id")
                        val testamentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "testament")
                        val bookColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book")
                        val bookNoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_no")
                        val chapterColumn = CursorUtil.getColumnIndexOrThrow(cursor, "chapter")
                        val actualChapterNoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "actual_chapter_no")
                        val verseNoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "verse_no")
                        val verseColumn = CursorUtil.getColumnIndexOrThrow(cursor, "verse")
                        val headingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "heading")
                        val verseEnColumn = CursorUtil.getColumnIndexOrThrow(cursor, "verse_en")
                        val bookmarkIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bookmark_id")
                        val bookmarkedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bookmarked")
                        val addedonColumn = CursorUtil.getColumnIndexOrThrow(cursor, "addedon")
                        val notedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "noted")
                        val hasFootnoteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "hasFootnote")
                        val foldernameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "foldername")
                        val bookEngNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_eng_name")
                        val bookMalNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_mal_name")
                        // The list is presized to the cursor's row count, so it does not grow
                        // while rows are added.
                        val results = ArrayList<VerseBookmarkEntity>(cursor.count)
                        while (cursor.moveToNext()) {
                            val id = cursor.getInt(idColumn)
                            val testament = cursor.getString(testamentColumn)
                            val book = cursor.getString(bookColumn)
                            val bookNo = cursor.getInt(bookNoColumn)
                            val chapter = cursor.getInt(chapterColumn)
                            val actualChapterNo = cursor.getInt(actualChapterNoColumn)
                            val verseNo = cursor.getInt(verseNoColumn)
                            val verse = cursor.getString(verseColumn)
                            val heading = cursor.getString(headingColumn)
                            val verseEn = cursor.getString(verseEnColumn)
                            val bookmarkId = cursor.getInt(bookmarkIdColumn)
                            val bookmarked = cursor.getInt(bookmarkedColumn)
                            val addedon = cursor.getLong(addedonColumn)
                            // noted, hasFootnote and foldername come from LEFT JOINs, so they are
                            // SQL NULL when a verse has no note, footnote or folder. getString
                            // then returns null for foldername.
                            val noted = cursor.getInt(notedColumn)
                            val hasFootnote = cursor.getInt(hasFootnoteColumn)
                            val foldername = cursor.getString(foldernameColumn)
                            val bookEngName = cursor.getString(bookEngNameColumn)
                            val bookMalName = cursor.getString(bookMalNameColumn)
                            // The arguments are positional and many share a type, so a swapped
                            // order would still compile but store values in the wrong fields.
                            results.add(
                                VerseBookmarkEntity(
                                    id, bookmarkId, bookmarked, hasFootnote, noted, testament, book, bookNo,
                                    chapter, actualChapterNo, verseNo, verse, heading, foldername, null,
                                    verseEn, addedon, bookEngName, bookMalName
                                )
                            )
                        }
                        // The list is the value of the try expression and therefore the result of
                        // the async block.
                        results
                    } finally {
                        // Closing and releasing in finally runs even if a column lookup or a read
                        // throws.
                        cursor.close()
                        query.release()
                    }
                }
            }.await()



            // A null result is skipped, so the LiveData then receives an empty list.
            bookmarksFromDB?.let {
                it.forEach {
                    // The arguments are matched to BookmarkDisplayEntity by position. Keep this
                    // order in step with its constructor, since a mismatch between same-typed
                    // fields would not be caught.
                    val bookmarkDisplayEntity = BookmarkDisplayEntity(
                        false,
                        it._id,
                        it.bookmark_id,
                        it.testament,
                        it.book_mal_name,
                        it.book_no,
                        it.chapter,
                        it.actual_chapter_no,
                        it.verse_no,
                        it.verse,
                        it.heading,
                        it.foldername,
                        it.addedon,
                        it.verse_en,
                        it.book_eng_name
                    )
                    bookmarks.add(bookmarkDisplayEntity)
                }


            }
            // Set once on the main thread after all rows are mapped, so observers never see a
            // partly filled list.
            liveData.value = bookmarks
        }
        // Returned before the query has run. The data arrives through the assignment above.
        return liveData
    }

}
