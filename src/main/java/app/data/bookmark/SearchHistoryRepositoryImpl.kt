/*
 * Keeps a log of searches in the app's Room database and reads it back for display. Every method
 * casts the DAO to its generated implementation and drives its statements, insertion adapter and
 * raw queries directly. That work runs on the IO dispatcher inside a GlobalScope coroutine started
 * on the main thread. Writes return before the database work runs; reads return an empty
 * MutableLiveData at once and fill it on the main thread when the query finishes.
 */
package app.data.bookmark

import ajl.com.data.db.AppDatabase
import ajl.com.data.entity.SearchHistoryEntity
import ajl.com.domain.entities.SearchHistoryDisplayEntity
import android.database.Cursor
import androidx.lifecycle.MutableLiveData
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import app.data.room.SearchHistoryDao
import app.data.room.SearchHistoryDaoImpl
import app.domain.repository.SearchHistoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Date

class SearchHistoryRepositoryImpl(
    val database: AppDatabase
) : SearchHistoryRepository {

    /**
     * Fetched once in init; each method casts it to SearchHistoryDaoImpl, so the database must
     * hand back that concrete class or the cast throws.
     */
    private val dao: SearchHistoryDao


    init {
        dao = database.searchHistoryDao()
    }

    override fun deleteSearchHistory(id: Int) {

        // The caller is not blocked; the coroutine waits on the IO work without occupying the main
        // thread.
        GlobalScope.launch(Dispatchers.Main) {

            async(Dispatchers.IO) {
                // Runs the DAO's prepared delete statement inside a transaction
                val daoImpl = dao as SearchHistoryDaoImpl
                // Room throws here if the thread is inside a suspending transaction, since this
                // blocking transaction would conflict with it.
                daoImpl.db.assertNotSuspendingTransaction()
                // The statement is shared by the DAO and must be released in the finally block so
                // later calls can reuse it.
                val statement = daoImpl.deleteStatement.acquire()
                // Binds the id to the statement's single placeholder, so deleteSearchHistory(7)
                // removes only the row whose id is 7.
                statement.bindLong(1, id.toLong())
                daoImpl.db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    // Without this mark, endTransaction rolls the delete back.
                    daoImpl.db.setTransactionSuccessful()
                } finally {
                    daoImpl.db.endTransaction()
                    daoImpl.deleteStatement.release(statement)
                }
            }.await()
        }

    }

    override fun addSearchHistory(resultCount: Int, keyword: String) {

        // The timestamp is taken on the caller's thread at call time, not when the insert runs.
        val searchHistory = SearchHistoryEntity(keyword, Date().time, resultCount)

        GlobalScope.launch(Dispatchers.Main) {

            async(Dispatchers.IO) {
                // Inserts the record inside a transaction and yields the new row id
                val daoImpl = dao as SearchHistoryDaoImpl
                daoImpl.db.assertNotSuspendingTransaction()
                daoImpl.db.beginTransaction()
                try {
                    // The insert and the success mark must both happen inside the try, so a failed
                    // insert is rolled back by endTransaction.
                    val insertId = daoImpl.insertionAdapter.insertAndReturnId(searchHistory)
                    daoImpl.db.setTransactionSuccessful()
                    insertId
                } finally {
                    daoImpl.db.endTransaction()
                }
            }.await()
        }

    }

    override fun getSearchHistory(): MutableLiveData<List<SearchHistoryDisplayEntity>> {
        // Filled inside the coroutine, so the returned LiveData starts with no value.
        val displaySearchHistories = ArrayList<SearchHistoryDisplayEntity>()
        val displayEntities = MutableLiveData<List<SearchHistoryDisplayEntity>>()

        GlobalScope.launch(Dispatchers.Main) {
            val searchHistories = async(Dispatchers.IO) {
                // Only searches that returned results, newest first
                val daoImpl = dao as SearchHistoryDaoImpl
                // Because _id is selected, DISTINCT only drops rows equal in all four columns; a
                // keyword searched twice still appears twice. Searches with zero results are
                // excluded.
                val query = RoomSQLiteQuery.acquire(
                    "SELECT DISTINCT search_keyword,_id, date,result_count FROM search_history WHERE result_count>0 ORDER BY date DESC",
                    0
                )
                daoImpl.db.assertNotSuspendingTransaction()
                // Runs the query without copying the cursor and without a cancellation signal.
                val cursor: Cursor = DBUtil.query(daoImpl.db, query, false, null)
                try {
                    // Each lookup throws if the column is absent from the result.
                    val keywordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_keyword")
                    val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id")
                    val dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date")
                    val resultCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "result_count")
                    // Presized to the row count so the list does not grow while reading.
                    val list = ArrayList<SearchHistoryEntity>(cursor.count)
                    while (cursor.moveToNext()) {
                        val searchHistory = SearchHistoryEntity(
                            cursor.getString(keywordIndex),
                            cursor.getLong(dateIndex),
                            cursor.getInt(resultCountIndex)
                        )
                        // The id is not a constructor argument, so it is assigned after
                        // construction.
                        searchHistory._id = cursor.getInt(idIndex)
                        list.add(searchHistory)
                    }
                    list
                } finally {
                    // Closing and releasing happen even if reading a row throws.
                    cursor.close()
                    query.release()
                }
            }.await()


            var displayEntity: SearchHistoryDisplayEntity

            // Runs back on the main thread, after await has returned the full list.
            for (entity in searchHistories) {

                displayEntity = SearchHistoryDisplayEntity(

                    entity._id,
                    entity.resultCount,
                    entity.keyword,
                    entity.dateInMillis

                )

                displaySearchHistories.add(displayEntity)
            }

            // Assigning value directly is allowed because this coroutine runs on the main
            // dispatcher; observers then receive the whole list in one update.
            displayEntities.value = displaySearchHistories

        }

        return displayEntities

    }

    override fun getRecentSearches(): MutableLiveData<List<SearchHistoryDisplayEntity>> {
        val displaySearchHistories = ArrayList<SearchHistoryDisplayEntity>()
        val displayEntities = MutableLiveData<List<SearchHistoryDisplayEntity>>()

        GlobalScope.launch(Dispatchers.Main) {

            val searchHistories = async(Dispatchers.IO) {
                // The ten newest searches
                val daoImpl = dao as SearchHistoryDaoImpl
                // Unlike getSearchHistory, this includes searches with zero results and keeps at
                // most ten rows.
                val query = RoomSQLiteQuery.acquire("SELECT * FROM search_history ORDER BY date DESC LIMIT 10", 0)
                daoImpl.db.assertNotSuspendingTransaction()
                val cursor: Cursor = DBUtil.query(daoImpl.db, query, false, null)
                try {
                    val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id")
                    val keywordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_keyword")
                    val dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date")
                    val resultCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "result_count")
                    val list = ArrayList<SearchHistoryEntity>(cursor.count)
                    while (cursor.moveToNext()) {
                        val searchHistory = SearchHistoryEntity(
                            cursor.getString(keywordIndex),
                            cursor.getLong(dateIndex),
                            cursor.getInt(resultCountIndex)
                        )
                        searchHistory._id = cursor.getInt(idIndex)
                        list.add(searchHistory)
                    }
                    list
                } finally {
                    cursor.close()
                    query.release()
                }
            }.await()


            var displayEntity: SearchHistoryDisplayEntity

            for (entity in searchHistories) {

                displayEntity = SearchHistoryDisplayEntity(

                    entity._id,
                    entity.resultCount,
                    entity.keyword,
                    entity.dateInMillis

                )

                displaySearchHistories.add(displayEntity)

            }

            // Set on the main thread, as in getSearchHistory.
            displayEntities.value = displaySearchHistories

        }

        return displayEntities

    }

}
