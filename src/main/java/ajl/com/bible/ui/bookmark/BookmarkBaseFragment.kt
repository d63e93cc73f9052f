package ajl.com.bible.ui.bookmark

import ajl.com.data.db.AppDatabase
import ajl.com.domain.entities.BookDisplayEntity
import ajl.com.indonesia.R
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.bible.main.base.BaseFragment
import app.data.bookmark.BookmarkRepositoryImpl
import app.domain.usecase.GetBookmarkUseCase

/** The bookmark screens: the use cases that BookmarkScope's view models are made from. */
abstract class BookmarkBaseFragment : BaseFragment() {
    lateinit var folderUseCase: GetBookmarkUseCase
    lateinit var bookmarkUseCase: GetBookmarkUseCase

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val repository = BookmarkRepositoryImpl(AppDatabase.getInstance(context))
        folderUseCase = GetBookmarkUseCase(repository)
        bookmarkUseCase = GetBookmarkUseCase(repository)
    }
}

/**
 * Opens a verse in the reading screen: its book, the chapter's page (chapter [chapterNo] of the book,
 * counted from 1, is page chapterNo - 1) and the verse to scroll to.
 */
fun openVerse(fragment: Fragment, bookNo: Int, testament: String?, bookEngName: String?, bookName: String?, chapterNo: Int, verseNo: Int) {
    val args = Bundle()
    args.putSerializable("book", BookDisplayEntity(bookNo, 0, testament, bookEngName, bookName, null))
    args.putInt("selectedChapter", chapterNo - 1)
    args.putInt("selectedVerse", verseNo)
    NavHostFragment.findNavController(fragment).navigate(R.id.chaptersPagerFragment, args)
}
