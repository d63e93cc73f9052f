/*
 * Loads a book's chapters by grouping its rows in the verses table per actual_chapter_no and
 * counting each group. The rows are read on the IO dispatcher and assigned on Main. The LiveData
 * is returned empty and receives the list once the query ends.
 */
package app.data.bookmark

import ajl.com.data.db.AppDatabase
import ajl.com.domain.entities.BookDisplayEntity
import ajl.com.domain.entities.ChapterDisplayEntity
import androidx.lifecycle.MutableLiveData
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import app.domain.repository.ChapterRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ChapterRepositoryImpl(val database: AppDatabase) : ChapterRepository {

    /** The book's chapters in order, each with its verse count. */
    override fun getChapters(book: BookDisplayEntity): MutableLiveData<List<ChapterDisplayEntity>> {
        val liveData = MutableLiveData<List<ChapterDisplayEntity>>()
        // GlobalScope ties the load to no lifecycle, so it finishes even when nobody is left
        // observing; observers see a single emission.
        GlobalScope.launch(Dispatchers.Main) {
            liveData.value = async(Dispatchers.IO) {
                // Example: verses with actual_chapter_no 1 (31 rows) and 2 (25 rows) give two
                // entities in that order, with counts 31 and 25.
                val query = RoomSQLiteQuery.acquire(
                    "SELECT chapter, actual_chapter_no, COUNT(*) FROM verses WHERE book_no = ? GROUP BY actual_chapter_no ORDER BY actual_chapter_no",
                    1
                )
                // The single ? is bound to the book id; the entity's other book fields are copied
                // from book, not read from the database.
                query.bindLong(1, book._id.toLong())
                database.assertNotSuspendingTransaction()
                val cursor = DBUtil.query(database, query, false, null)
                try {
                    val chapters = ArrayList<ChapterDisplayEntity>(cursor.count)
                    while (cursor.moveToNext()) {
                        chapters.add(
                            ChapterDisplayEntity(
                                cursor.getInt(0), book._id, book.bookCategory, book.bookEngName,
                                book.bookMalName, cursor.getInt(1), cursor.getInt(2)
                            )
                        )
                    }
                    chapters
                } finally {
                    // Runs on success and on failure, so the cursor is closed and the pooled query
                    // goes back to Room.
                    cursor.close()
                    query.release()
                }
            }.await()
        }
        return liveData
    }
}
