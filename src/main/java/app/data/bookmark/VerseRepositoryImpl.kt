/*
 * Reads verses through one shared query, queryVerses, which joins each verse with its book names
 * and derives the bookmark, note, footnote and colour-tag columns by subqueries. getVerses and
 * searchVerses differ only in the WHERE tail and the arguments they pass. Results come as LiveData
 * that starts empty and is set on the main thread once the IO-dispatcher query ends. The two
 * bookmark writes run on the same dispatchers but return nothing, so callers get no signal of
 * completion or failure.
 */
package app.data.bookmark

import ajl.com.data.db.AppDatabase
import ajl.com.data.entity.BookmarkEntity
import ajl.com.domain.entities.ChapterDisplayEntity
import ajl.com.domain.entities.VerseDisplayEntity
import androidx.lifecycle.MutableLiveData
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Verses of a chapter and verse searches, each verse with its bookmark, note, footnote and colour
 * tag; and the bookmark writes of the verse sheet.
 */
class VerseRepositoryImpl(val database: AppDatabase) : app.domain.repository.VerseRepository {

    /**
     * Obtained once at construction and shared by both bookmark writes; updateBookmark also locks
     * on it.
     */
    private val bookmarkDao = database.bookmarkDao()

    /** The chapter's verses in verse order. Both languages' texts are kept; the list shows one. */
    override fun getVerses(chapter: ChapterDisplayEntity, filter: String?): MutableLiveData<List<VerseDisplayEntity>> =
        queryVerses("v.book_no = ? AND v.actual_chapter_no = ? ORDER BY v.verse_no", chapter.bookId, chapter.chapterNo)

    /** Verses whose text in the chosen language ("English" or else Indonesian) holds the keyword. */
    override fun searchVerses(keyword: String?, searchCriteria: String?): MutableLiveData<List<VerseDisplayEntity>> {
        // Any searchCriteria other than exactly "English", null included, searches the Indonesian
        // column.
        val column = if (searchCriteria == "English") "v.verse_en" else "v.verse"
        // The keyword is bound, not pasted into the SQL, and wrapped in % on both sides, so "love"
        // matches "beloved". A null keyword becomes "", which matches every verse whose text is
        // not null. In SQLite, LIKE ignores case for ASCII letters only, and a % or _ in the
        // keyword acts as a wildcard.
        return queryVerses("$column LIKE '%' || ? || '%' ORDER BY v._id", keyword ?: "")
    }

    /** Adds the verse to a bookmark folder. */
    fun addBookmark(verseId: Int, folderId: Int) {
        // No count check is made here: each call adds a row, for example one per folder, and
        // queryVerses then shows the largest of a verse's bookmark ids.
        GlobalScope.launch(Dispatchers.Main) {
            async(Dispatchers.IO) {
                bookmarkDao.insert(BookmarkEntity(0, verseId, Date().time, folderId))
            }.await()
        }
    }

    /** Bookmarks the verse unless it is bookmarked already. */
    fun updateBookmark(verseId: Int, folderId: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            async(Dispatchers.IO) {
                synchronized(bookmarkDao) { // two taps at once: one bookmark
                    // If the verse is bookmarked in any folder, nothing is written, even when
                    // folderId names a different folder.
                    if (bookmarkDao.getBookmarkCount(verseId) == 0) {
                        bookmarkDao.insert(BookmarkEntity(0, verseId, Date().time, folderId))
                    }
                }
            }.await()
        }
    }

    /**
     * where is appended raw after WHERE and may carry its own ORDER BY; args fill its ? marks in
     * order, and the query is sized to args.size.
     */
    private fun queryVerses(where: String, vararg args: Any): MutableLiveData<List<VerseDisplayEntity>> {
        val liveData = MutableLiveData<List<VerseDisplayEntity>>()
        GlobalScope.launch(Dispatchers.Main) {
            liveData.value = async(Dispatchers.IO) {
                // bookmark_id is a verse's largest bookmark id, or NULL when it has none; noted
                // and hasFootnote come as 0 or 1; color_tag is a tag row's colour or NULL. The
                // LEFT JOIN keeps a verse whose book row is missing, with null names.
                val query = RoomSQLiteQuery.acquire(
                    "SELECT v.*,(SELECT MAX(b._id) FROM bookmarks b WHERE b.verse_id = v._id) as bookmark_id," +
                            "EXISTS(SELECT 1 FROM notes n WHERE n.verse_id = v._id) as noted," +
                            "EXISTS(SELECT 1 FROM footnotes f WHERE f.verse_id = v._id) as hasFootnote," +
                            "(SELECT c.color FROM color_tags c WHERE c.verse_id = v._id) as color_tag," +
                            "bk.book_eng_name,bk.book_mal_name FROM verses v LEFT JOIN books bk ON v.book_no = bk._id WHERE " + where,
                    args.size
                )
                // Int arguments bind as integers to match integer columns; all others, the keyword
                // included, bind as text via toString. Example: getVerses binds bookId and
                // chapterNo as longs at 1 and 2.
                args.forEachIndexed { i, arg ->
                    if (arg is Int) query.bindLong(i + 1, arg.toLong()) else query.bindString(i + 1, arg.toString())
                }
                // Room's guard that throws if this blocking read is made inside a suspending
                // transaction.
                database.assertNotSuspendingTransaction()
                val cursor = DBUtil.query(database, query, false, null)
                try {
                    // These two are resolved up front because each row tests them for NULL.
                    val bookmarkIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bookmark_id")
                    val colorTagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "color_tag")
                    // each column looked up once, not again for every row
                    val columns = HashMap<String, Int>()
                    // A name missing from the result makes getColumnIndexOrThrow throw at the
                    // first row, ending the whole load; an empty cursor triggers no lookup at all.
                    fun column(name: String) = columns.getOrPut(name) { CursorUtil.getColumnIndexOrThrow(cursor, name) }
                    fun text(name: String): String? = cursor.getString(column(name))
                    fun number(name: String): Int = cursor.getInt(column(name))
                    val verses = ArrayList<VerseDisplayEntity>(cursor.count)
                    // selected always starts false. bookMarked is true only when bookmark_id is
                    // non-null. colorTag becomes null on NULL, since getInt alone cannot tell NULL
                    // from 0.
                    while (cursor.moveToNext()) {
                        verses.add(
                            VerseDisplayEntity(
                                false,
                                !cursor.isNull(bookmarkIdColumn),
                                number("noted") != 0,
                                number("hasFootnote") != 0,
                                number("_id"),
                                cursor.getInt(bookmarkIdColumn),
                                text("testament"),
                                text("book_mal_name"),
                                number("book_no"),
                                number("chapter"),
                                number("actual_chapter_no"),
                                number("verse_no"),
                                text("verse"),
                                text("heading"),
                                text("book_eng_name"),
                                if (cursor.isNull(colorTagColumn)) null else cursor.getInt(colorTagColumn),
                                text("verse_en")
                            )
                        )
                    }
                    // This list is the async result, which the Main coroutine assigns to
                    // liveData.value.
                    verses
                } finally {
                    // Closing and releasing here happens even when a row fails to map.
                    cursor.close()
                    query.release()
                }
            }.await()
        }
        return liveData
    }
}
