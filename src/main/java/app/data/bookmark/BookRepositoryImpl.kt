/*
 * Loads book rows through the database's book DAO and hands them to callers as LiveData lists of
 * BookDisplayEntity. Each method returns an empty MutableLiveData at once and starts a coroutine
 * on the main dispatcher. That coroutine runs the DAO query in an IO-dispatched async, maps every
 * row to a BookDisplayEntity and sets the LiveData value once. getBookNames also carries over each
 * row's selected flag.
 */
package app.data.bookmark

import ajl.com.data.db.AppDatabase
import ajl.com.data.entity.BookEntity
import ajl.com.data.entity.BookPreferenceEntity
import ajl.com.domain.entities.BookDisplayEntity
import androidx.lifecycle.MutableLiveData
import app.domain.repository.BookRepository
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class BookRepositoryImpl(database: AppDatabase) : BookRepository {
    private val bookDao = database.bookDao()

    /**
     * The returned LiveData has no value yet, so callers must observe it and not read value
     * straight away.
     */
    override fun getBooks(): MutableLiveData<List<BookDisplayEntity>> {
        val liveData: MutableLiveData<List<BookDisplayEntity>> = MutableLiveData()
        var bookDisplayEntities = arrayListOf<BookDisplayEntity>()

        // Running on Main lets the coroutine assign liveData.value directly, while
        // async(Dispatchers.IO) keeps the query off the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            val books: Deferred<List<BookEntity>> = async(Dispatchers.IO) {
                bookDao.getBooks()
            }

            books.await().forEach {
                val bookDisplayEntity = BookDisplayEntity(
                    it._id,
                    it.chapterCount,
                    it.bookCategory,
                    it.bookEngName,
                    it.bookMalName,
                    it.bookShortName
                )

                bookDisplayEntities.add(bookDisplayEntity)
            }

            // A single assignment after the loop gives observers the whole list at once, or an
            // empty list when the query returns no rows.
            liveData.value = bookDisplayEntities
        }

        return liveData
    }

    override fun getBookNames(): MutableLiveData<List<BookDisplayEntity>> {
        val liveData: MutableLiveData<List<BookDisplayEntity>> = MutableLiveData()
        var bookDisplayEntities = arrayListOf<BookDisplayEntity>()

        GlobalScope.launch(Dispatchers.Main) {
            val books: Deferred<List<BookPreferenceEntity>> = async(Dispatchers.IO) {
                bookDao.getBookNames()
            }

            books.await().forEach {
                val bookDisplayEntity = BookDisplayEntity(
                        it._id,
                        it.chapter_count,
                        it.book_cat,
                        it.book_eng_name,
                        it.book_mal_name,
                        it.book_short_name
                )

                // The row stores selected as an integer: 0 maps to false and any other value, such
                // as 1, maps to true.
                bookDisplayEntity.selected = it.selected != 0

                bookDisplayEntities.add(bookDisplayEntity)
            }

            liveData.value = bookDisplayEntities
        }

        return liveData
    }


}
