package ajl.com.bible.ui.home

import ajl.com.data.db.AppDatabase
import ajl.com.indonesia.R
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.data.bookmark.BookRepositoryImpl

/** Opens a verse in the reading screen: finds its book, then goes to the chapter pager at that verse. */
object VerseOpener {
    /** [chapterNo] is the chapter within the book, from 1, as the pager's "selectedChapter" takes it. */
    fun open(context: Context, owner: LifecycleOwner, navController: NavController, bookId: Int, chapterNo: Int, verseNo: Int) {
        BookRepositoryImpl(AppDatabase.getInstance(context)).getBooks().observe(owner, Observer { books ->
            val book = books.firstOrNull { it._id == bookId } ?: return@Observer
            navController.navigate(R.id.chaptersPagerFragment, Bundle().apply {
                putSerializable("book", book)
                putInt("selectedChapter", chapterNo)
                putInt("selectedVerse", verseNo)
            })
        })
    }

    fun open(fragment: Fragment, bookId: Int, chapterNo: Int, verseNo: Int) =
        open(fragment.requireContext(), fragment.viewLifecycleOwner, NavHostFragment.findNavController(fragment), bookId, chapterNo, verseNo)
}
