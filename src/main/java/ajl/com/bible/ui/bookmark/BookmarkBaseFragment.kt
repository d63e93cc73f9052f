/*
 * Gives each bookmark screen two GetBookmarkUseCase objects when it attaches. Both are built over
 * one shared BookmarkRepositoryImpl on the app database, so subclasses can read either from
 * onAttach onwards.
 */
package ajl.com.bible.ui.bookmark

import ajl.com.data.db.AppDatabase
import android.content.Context
import app.bible.main.base.BaseFragment
import app.data.bookmark.BookmarkRepositoryImpl
import app.domain.usecase.GetBookmarkUseCase

/** The bookmark screens: the use cases that BookmarkScope's view models are made from. */
abstract class BookmarkBaseFragment : BaseFragment() {
    lateinit var folderUseCase: GetBookmarkUseCase
    lateinit var bookmarkUseCase: GetBookmarkUseCase

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // One repository instance serves both use cases. They are built the same way and differ
        // only in the field that holds them.
        val repository = BookmarkRepositoryImpl(AppDatabase.getInstance(context))
        folderUseCase = GetBookmarkUseCase(repository)
        bookmarkUseCase = GetBookmarkUseCase(repository)
    }
}
