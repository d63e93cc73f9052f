/*
 * Loads up to ten footnote rows from the footnotes table on a background coroutine and hands them
 * back as display objects through a LiveData. getFootNotes returns the LiveData at once with no
 * value; the list arrives later through postValue. Data runs from a raw Room query on the IO
 * dispatcher, through a cursor read into FootnoteEntity objects, then after await into
 * FootNoteDisplayEntity objects.
 */
package app.data.bookmark

import ajl.com.data.db.AppDatabase
import ajl.com.data.entity.FootnoteEntity
import ajl.com.domain.entities.FootNoteDisplayEntity
import android.database.Cursor
import app.domain.repository.FootNoteRepository
import androidx.lifecycle.MutableLiveData
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FootNoteRepositoryImpl(
    private val database: AppDatabase
) :FootNoteRepository {

    val footNoteDao = database.footNoteDao()
    /**
     * Each call starts its own GlobalScope coroutine, which is not tied to any lifecycle, and
     * returns a new LiveData.
     */
    override fun getFootNotes(): MutableLiveData<List<FootNoteDisplayEntity>> {
        val footnoteDisplayList = mutableListOf<FootNoteDisplayEntity>()
        val liveDataToReturn = MutableLiveData<List<FootNoteDisplayEntity>>()
        GlobalScope.launch(Dispatchers.Default) {
            val footnotesFromDB= async (Dispatchers.IO){
                // Reads the footnotes straight from the Room database
                val query = RoomSQLiteQuery.acquire("SELECT * FROM footnotes LIMIT 10", 0)
                // This is Room's check that this blocking read is not running inside a suspending
                // transaction.
                footNoteDao.db.assertNotSuspendingTransaction()
                // Passing false keeps the live cursor rather than copying it into memory, and null
                // means no cancellation signal.
                val cursor: Cursor = DBUtil.query(footNoteDao.db, query, false, null)
                // The finally block closes the cursor and calls release() on the query even if a column
                // lookup or row read throws.
                try {
                    // A missing column throws here, and the async call fails with that exception.
                    val idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "_id")
                    val testamentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "testament")
                    val bookNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_name")
                    val bookIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_id")
                    val chapterNoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "chapter_no")
                    val verseNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "verse_number")
                    val verseIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "verse_id")
                    val footnoteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "footnote")
                    // The list is presized to the row count, which the LIMIT caps at ten.
                    val footnotes = ArrayList<FootnoteEntity>(cursor.count)
                    // An empty table gives an empty list, which is still passed to postValue below.
                    while (cursor.moveToNext()) {
                        // The arguments are positional, so their order must match the
                        // FootnoteEntity constructor's parameter order.
                        footnotes.add(
                            FootnoteEntity(
                                cursor.getInt(idColumn),
                                cursor.getString(testamentColumn),
                                cursor.getString(bookNameColumn),
                                cursor.getInt(bookIdColumn),
                                cursor.getInt(chapterNoColumn),
                                cursor.getInt(verseNumberColumn),
                                cursor.getInt(verseIdColumn),
                                cursor.getString(footnoteColumn)
                            )
                        )
                    }
                    // The last expression of the try block becomes the async result.
                    footnotes
                } finally {
                    cursor.close()
                    query.release()
                }
            }
            // If the query threw, await rethrows the exception and nothing is posted.
            footnotesFromDB.await().forEach { footnote ->
                val footnoteDisplayEntity=FootNoteDisplayEntity(
                    _id = footnote._id,
                    testament = footnote.testament,
                    book = footnote.book,
                    book_no = footnote.book_no,
                    chapter_no = footnote.chapter_no,
                    verse_no = footnote.verse_no,
                    footnote = footnote.footnote
                )
                footnoteDisplayList.add(footnoteDisplayEntity)
            }
            // postValue is needed because this runs off the main thread, where setValue would
            // throw.
            liveDataToReturn.postValue(footnoteDisplayList)
        }

        // The LiveData is returned before the query finishes, so observers first see it without a
        // value.
        return liveDataToReturn
    }
}
